/*
 * Checks how URLScheme splits http and https URLs into protocol, host, port and file, the defaults
 * it fills in, and that it refuses other schemes.
 */
package com.hs.ja.net.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.MalformedURLException;

import org.junit.Test;

public class URLSchemeTest {

	@Test
	public void hostPortAndFileWithAndWithoutDefaults() throws Exception {
		URLScheme url = new URLScheme("http://127.0.0.1:8000/a/b?x=1");
		assertEquals("http", url.getProtocol());
		assertEquals("127.0.0.1", url.getHost());
		assertEquals(8000, url.getPort());
		assertEquals("/a/b?x=1", url.getFile());
		// getHttpURL keeps protocol, host and port and puts the given path in place of the file.
		assertEquals("http://127.0.0.1:8000/c", url.getHttpURL("/c"));

		URLScheme bare = new URLScheme("https://example.test");
		assertEquals("example.test", bare.getHost());
		// With no port, https gets 443, and with no path the file becomes "/".
		assertEquals(443, bare.getPort());
		assertEquals("/", bare.getFile());
		assertEquals(80, new URLScheme("http://h:80").getPort());
		assertEquals("/", new URLScheme("http://h:80").getFile());

		try {
			// Schemes other than http and https are refused with MalformedURLException.
			new URLScheme("ftp://example.test/");
			fail();
		} catch (MalformedURLException expected) {
		}
	}
}
