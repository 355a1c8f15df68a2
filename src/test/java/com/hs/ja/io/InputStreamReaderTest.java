/*
 * Tests delimiter reads from InputStreamReader and RandomAccessFileReader, both of which keep
 * unread bytes in a buffer between calls. The second argument limits how many bytes one call may
 * fetch, and a call can return null while bytes stay buffered for the next call.
 */
package com.hs.ja.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hs.ja.file.FileIOUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InputStreamReaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void streamReaderReadsUpToTheDelimiter() throws Exception {
		InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream("ab;cd;efg".getBytes()));
		// With a limit of 3 the first call gives null; the three bytes ab; come back on the
		// following call.
		assertNull(reader.read(";", 3));
		assertEquals("ab;", reader.read(";", 3));
		assertEquals("cd;", reader.read(";", 5));
		// getBufferString shows the buffered bytes without consuming them: after cd; the buffer
		// holds ef.
		assertEquals("ef", reader.getBufferString());
		assertNull(reader.read(";", 5));
		assertFalse(reader.isEof());
		// At end of stream the leftover comes back.
		assertEquals("efg", reader.read(";", 5));
		assertTrue(reader.isEof());
	}

	@Test
	public void randomAccessFileReaderKeepsTheLeftoverUnlessNotExact() throws Exception {
		File file = tmp.newFile("msg.txt");
		FileIOUtil.write(file.getPath(), "ab;cd;efg");
		RandomAccessFileReader reader = new RandomAccessFileReader(file, "r");
		// With a limit of 10 the text through the last delimiter in the fetched bytes comes back
		// at once, leaving the file pointer at 6.
		assertEquals("ab;cd;", reader.read(";", 10));
		assertEquals(6, reader.getFilePointer());
		// read(offset, length) reads at an absolute position: 2 bytes from offset 3 give cd.
		assertEquals("cd", reader.read(3, 2));
		assertNull(reader.read(";", 10));
		assertEquals("efg", reader.getBufferString());
		assertNull(reader.read(";", 10));
		assertFalse(reader.isEof());
		// With false as the third argument the leftover efg comes back without a delimiter.
		assertEquals("efg", reader.read(";", 10, false));
		assertTrue(reader.isEof());
		reader.close();
		// After close, a positioned read must throw IOException.
		try {
			reader.read(0, 2);
			fail();
		} catch (IOException closed) {
		}
	}
}
