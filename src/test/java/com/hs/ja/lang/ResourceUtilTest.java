/*
 * Tests ResourceUtil lookups of a class path resource given as a dotted name plus a separate
 * extension, expecting a one-line sample.txt beside this package.
 */
package com.hs.ja.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hs.ja.file.FileIOUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.junit.Test;

public class ResourceUtilTest {

	@Test
	public void resourcesByDottedName() throws Exception {
		InputStream in = ResourceUtil.getResourceStream("com.hs.ja.lang.sample", ".txt", this);
		try {
			assertEquals("resource text", new BufferedReader(new InputStreamReader(in)).readLine());
		} finally {
			in.close();
		}
		// The URL's file part ends in sample.txt, so the last dotted segment plus the extension
		// forms the file name.
		assertEquals("sample.txt", ResourceUtil.getResourceUrl("com.hs.ja.lang.sample", ".txt", this).getFile().replaceAll(".*/", ""));
		// getResourcePath yields a file-system path that FileIOUtil can read; the resource's
		// single line ends with a newline.
		String path = ResourceUtil.getResourcePath("com.hs.ja.lang.sample", ".txt", this, "UTF-8");
		assertEquals("resource text\n", FileIOUtil.getContent(path));
		// A resource that does not exist gives a null URL.
		assertNull(ResourceUtil.getResourceUrl("com.hs.ja.lang.missing", ".txt", this));
	}
}
