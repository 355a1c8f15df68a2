/*
 * Checks that HtmlCombine inlines a script whose src lies under the context path, reading the file
 * from the base directory and wrapping it in marker comments, and that a path leading outside that
 * directory is refused.
 */
package com.hs.ja.web.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hs.ja.file.FileIOUtil;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HtmlCombineTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void inlinesLocalScriptsUnderTheBaseDirectory() throws Exception {
		File base = tmp.newFolder("web");
		new File(base, "js").mkdir();
		FileIOUtil.write(new File(base, "js/a.js").getPath(), "var a = 1;");

		HtmlCombine combine = new HtmlCombine("/app", base.getPath());
		// The "c" argument becomes the label of the opening marker, and the inline script passes
		// through untouched.
		assertEquals("<p>x</p>\r\n<!-- c src=\"/app/js/a.js\" -->\r\n<script>\r\nvar a = 1;\r\n</script>\r\n"
				+ "<!-- END src=\"/app/js/a.js\" -->\r\n<script>var b;</script>",
				combine.combine("<p>x</p><script src=\"/app/js/a.js\"></script><script>var b;</script>", "c"));

		// secret.js sits beside the web folder, not in it, so "../secret.js" must raise
		// IOException.
		FileIOUtil.write(tmp.newFile("secret.js").getPath(), "secret");
		try {
			combine.combine("<script src=\"../secret.js\"></script>");
			fail();
		} catch (IOException expected) {
		}
	}
}
