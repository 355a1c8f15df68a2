/*
 * Tests InputStreamData copy and read helpers on streams whose available() always returns 0, as a
 * socket may before data arrives, so the helpers must read by count or until end of stream.
 */
package com.hs.ja.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class InputStreamDataTest {

	// A stream that, like a socket, reports nothing available before it is read.
	private static InputStream unannounced(byte[] data) {
		return new FilterInputStream(new ByteArrayInputStream(data)) {
			public int available() {
				return 0;
			}
		};
	}

	@Test
	public void writeCopiesExactlyTheRequestedCount() throws IOException {
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) ('a' + i % 26);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// With a count, write stops after exactly that many bytes and returns it, even though the
		// stream holds more.
		assertEquals(10, InputStreamData.write(unannounced(data), out, 10));
		assertEquals("abcdefghij", out.toString());

		out.reset();
		assertEquals(2500, InputStreamData.write(unannounced(data), out, 2500));
		assertEquals(2500, out.size());

		out.reset();
		// Without a count, write and get run to end of stream.
		assertEquals(3000, InputStreamData.write(unannounced(data), out));
		assertEquals(new String(data), out.toString());
		assertEquals(new String(data), InputStreamData.get(unannounced(data)));
	}
}
