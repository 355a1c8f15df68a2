/*
 * Tests IniFile loading from a Reader, typed getters, setters and saving to a stream or a path,
 * then reading back in a named encoding. The expected output shows comments dropped, sections and
 * keys keeping their first-seen spelling and order, CRLF line ends and a blank line after each
 * section.
 */
package com.hs.ja.apps.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IniFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadReadSetSaveAndLoadAgain() throws Exception {
		IniFile ini = new IniFile();
		// Covers a ; comment, a section named Server looked up as server, a key with leading
		// spaces and spaces around '=', and a value split only at its first '='.
		ini.load(new StringReader("; comment\r\n[Server]\r\nhost=example\r\n  port = 8080\r\nsecure=TRUE\r\n\r\n[client]\r\nname=a=b\r\n"));
		assertEquals("example", ini.getValue("server", "HOST"));
		assertEquals(8080, ini.getIntValue("Server", "port"));
		assertTrue(ini.getBoolValue("server", "secure"));
		assertEquals("a=b", ini.getValue("client", "name"));
		// A missing key or section gives an empty string, 0 or false rather than an error.
		assertEquals("", ini.getValue("client", "missing"));
		assertEquals(0, ini.getIntValue("none", "port"));
		assertFalse(ini.getBoolValue("none", "secure"));

		// PORT updates the existing port entry without renaming it, false is written as False, and
		// an unknown section is added at the end.
		ini.setValue("server", "PORT", 9090);
		ini.setValue("client", "debug", false);
		ini.setValue("extra", "size", 5L);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ini.save(out);
		assertEquals("[Server]\r\nhost=example\r\nport=9090\r\nsecure=TRUE\r\n\r\n"
				+ "[client]\r\nname=a=b\r\ndebug=False\r\n\r\n[extra]\r\nsize=5\r\n\r\n", out.toString("UTF-8"));

		IniFile again = new IniFile("UTF-8");
		again.load(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(9090, again.getIntValue("server", "port"));
		assertEquals(5L, again.getLongValue("extra", "size"));
		assertFalse(again.getBoolValue("client", "debug"));

		// A file path is written in the INI file's encoding, which load reads back.
		File file = tmp.newFile("euc.ini");
		// The value is non-ASCII, so reading it back checks that save(String) wrote in the
		// encoding given to the constructor.
		IniFile euc = new IniFile("EUC-KR");
		euc.setValue("s", "name", "\ud55c\uae00");
		euc.save(file.getPath());
		IniFile read = new IniFile("EUC-KR");
		read.load(new FileInputStream(file));
		assertEquals("\ud55c\uae00", read.getValue("s", "name"));
	}

	/**
	 * A value that is not a number surfaces from getIntValue as a RuntimeException.
	 */
	@Test(expected = RuntimeException.class)
	public void nonNumericIntValueThrows() {
		IniFile ini = new IniFile();
		ini.setValue("s", "k", "five");
		ini.getIntValue("s", "k");
	}
}
