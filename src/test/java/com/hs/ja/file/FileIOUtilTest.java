/*
 * Tests file helpers in a JUnit temporary folder: FileIOUtil writing, appending, copying, renaming
 * and reading text, streams and comment-skipping lines; FileUtil name and extension parsing and
 * recursive delete; and line reads through FileInputCommand.
 */
package com.hs.ja.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileIOUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writeAppendCopyRenameAndRead() throws Exception {
		// Not created beforehand, so write must create the file.
		File file = new File(tmp.getRoot(), "a.txt");
		FileIOUtil.write(file.getPath(), "one");
		// append takes either a path or a File, and both add to the end.
		FileIOUtil.append(file.getPath(), ",two");
		FileIOUtil.append(file, ",three");
		assertEquals("one,two,three", FileIOUtil.getContent(file.getPath()));
		assertNull(FileIOUtil.getContent(new File(tmp.getRoot(), "missing").getPath()));

		File copy = new File(tmp.getRoot(), "b.txt");
		// copyTo returns the number of bytes copied, 13 for the ASCII text one,two,three.
		assertEquals(13, FileIOUtil.copyTo(file, copy));
		assertEquals("one,two,three", FileIOUtil.getContent(copy));

		File renamed = new File(tmp.getRoot(), "c.txt");
		// renameTo moves the file, so the source no longer exists.
		FileIOUtil.renameTo(copy, renamed);
		assertFalse(copy.exists());
		assertEquals("one,two,three", FileIOUtil.getContent(renamed));

		// The first stream's available() counts only its own two bytes.
		assertEquals("abcd", FileIOUtil.getContents(new SequenceInputStream(
				new ByteArrayInputStream("ab".getBytes()), new ByteArrayInputStream("cd".getBytes()))));

		// readLine skips empty lines and lines starting with the prefix; after value only a
		// comment line is left, so the second call reaches the end and gives null.
		BufferedReader reader = new BufferedReader(new StringReader("# skip\n\nvalue\n#x\n"));
		assertEquals("value", FileIOUtil.readLine(reader, "#"));
		assertNull(FileIOUtil.readLine(reader, "#"));
	}

	@Test
	public void fileNamesAndDirectories() throws Exception {
		// Both / and \ count as directory separators.
		assertEquals("c.txt", FileUtil.getFilename("a/b/c.txt"));
		assertEquals("c", FileUtil.getFilename("a\\b\\c"));
		// The extension is the part after the last dot; true keeps the dot, a name without a dot
		// gives empty text and null gives null.
		assertEquals("gz", FileUtil.getExtension("x.tar.gz", false));
		assertEquals(".gz", FileUtil.getExtension("x.tar.gz", true));
		assertEquals("", FileUtil.getExtension("noext", true));
		assertNull(FileUtil.getExtension(null, true));

		File dir = tmp.newFolder("tree");
		new File(dir, "sub").mkdir();
		FileIOUtil.write(new File(dir, "sub/f.txt").getPath(), "x");
		assertTrue(FileUtil.isExist(new File(dir, "sub/f.txt").getPath()));
		// deleteDir removes the folder together with its nested folder and file.
		FileUtil.deleteDir(dir);
		assertFalse(FileUtil.isExist(dir.getPath()));
		assertFalse(FileUtil.isExist(null));
	}

	@Test
	public void fileInputCommandReadsLines() throws Exception {
		File file = tmp.newFile("lines.txt");
		// readLine returns bytes up to and including the CRLF, and read returns the rest.
		FileIOUtil.write(file.getPath(), "first\r\nsecond");
		FileInputCommand command = new FileInputCommand(file);
		try {
			assertEquals("first\r\n", new String(command.readLine()));
			assertEquals("second", new String(command.read()));
		} finally {
			command.close();
		}
	}
}
