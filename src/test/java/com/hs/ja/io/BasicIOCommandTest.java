/*
 * Tests BasicInputCommand reads by count, by line and up to a delimiter, and the output and input
 * sides that BasicIOCommand wires to a pair of streams.
 */
package com.hs.ja.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BasicIOCommandTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void inputCommandReads() throws Exception {
		// read(1) takes a, readLine returns through the first CRLF, and readParagraph stops after
		// the CRLF CRLF delimiter, leaving rest.
		BasicInputCommand in = new BasicInputCommand(new ByteArrayInputStream("ab\r\ncd\r\n\r\nrest".getBytes()));
		assertEquals("a", new String(in.read(1)));
		assertEquals("b\r\n", new String(in.readLine()));
		assertEquals("cd\r\n\r\n", new String(in.readParagraph(new byte[] { 13, 10, 13, 10 })));
		// A count of 0 gives null, not an empty array.
		assertNull(in.read(0));
		assertEquals("rest", new String(in.read(IInputCommand.READ_ALL_DATA)));
		// At end of input readLine gives an empty array rather than null.
		assertEquals("", new String(in.readLine()));
	}

	@Test
	public void outputCommandSendsAndIOCommandWiresBoth() throws Exception {
		File file = tmp.newFile("part.txt");
		FileOutputStream fileOut = new FileOutputStream(file);
		fileOut.write("file".getBytes());
		fileOut.close();

		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		BasicIOCommand io = new BasicIOCommand(new ByteArrayInputStream("in".getBytes()), sink);
		IOutputCommand out = io.getOutputCommand();
		// Sends add no separators: text, a long as its digits, a byte array, one byte at offset 1
		// of xyz, a file's bytes, and null text adds nothing.
		out.send("s:");
		out.send(42L);
		out.send("-".getBytes());
		out.send("xyz".getBytes(), 1, 1);
		out.sendFile(file);
		out.send((String) null);
		out.flush();
		assertEquals("s:42-yfile", sink.toString());
		assertEquals("in", new String(io.getInputCommand().read()));

		// Built with no streams; setOutputStream supplies the sink that the output command then
		// writes to.
		BasicIOCommand lazy = new BasicIOCommand();
		ByteArrayOutputStream other = new ByteArrayOutputStream();
		lazy.setOutputStream(other);
		lazy.getOutputCommand().send("ok");
		lazy.getOutputCommand().flush();
		assertEquals("ok", other.toString());
	}
}
