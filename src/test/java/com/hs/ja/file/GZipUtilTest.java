/*
 * Tests GZipUtil through its main entry, with -z to compress, -u to decompress and -o to
 * overwrite, and through its in-place zipFile and unZipFile. Every round trip must give back the
 * same bytes.
 */
package com.hs.ja.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GZipUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipThenUnzipGivesTheSameBytesAndKeepsAnExistingDestination() throws Exception {
		// Multiplying by 7, which is odd, and truncating to a byte means every run of 256 indexes
		// yields all 256 byte values.
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i * 7);
		}
		File source = tmp.newFile("data.bin");
		File zipped = new File(tmp.getRoot(), "data.gz");
		File unzipped = new File(tmp.getRoot(), "data.out");
		FileIOUtil.write(source, data);

		GZipUtil.main(new String[] { "-z", source.getPath(), zipped.getPath() });
		GZipUtil.main(new String[] { "-u", zipped.getPath(), unzipped.getPath() });
		assertArrayEquals(data, FileIOUtil.getByteContents(unzipped));

		// Without -o the existing destination is left as it is; with -o it is replaced.
		FileIOUtil.write(unzipped.getPath(), "keep");
		GZipUtil.main(new String[] { "-u", zipped.getPath(), unzipped.getPath() });
		assertEquals("keep", FileIOUtil.getContent(unzipped));
		GZipUtil.main(new String[] { "-u", "-o", zipped.getPath(), unzipped.getPath() });
		assertArrayEquals(data, FileIOUtil.getByteContents(unzipped));
	}

	@Test
	public void zipsAndUnzipsInPlace() throws Exception {
		File file = tmp.newFile("in-place.txt");
		FileIOUtil.write(file.getPath(), "in place text");
		GZipUtil.zipFile(file);
		// 0x1f is the first byte of a gzip stream, so the file now holds compressed data.
		assertEquals(0x1f, FileIOUtil.getByteContents(file)[0] & 0xff);
		GZipUtil.unZipFile(file);
		assertEquals("in place text", FileIOUtil.getContent(file));
		// Only one file remains, so the in-place round trip leaves no extra file behind.
		assertEquals(1, tmp.getRoot().list().length);
	}
}
