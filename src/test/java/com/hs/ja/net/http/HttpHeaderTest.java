/*
 * Parses raw header text with HttpHeader and checks what it reads from a response status line,
 * from a request line with its query string, and from the header fields after them.
 */
package com.hs.ja.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HttpHeaderTest {

	@Test
	public void responseStatusLineAndHeaders() {
		// The text holds a line with no colon and a value that itself contains ": ".
		HttpHeader header = new HttpHeader("HTTP/1.1 404 Not Found\r\nContent-Length: 12\r\nX-Bad-Line\r\nServer: a: b\r\n\r\n");
		assertEquals("HTTP/1.1", header.getHttpVersion());
		assertEquals(404, header.getResponseStateCode());
		assertEquals("Not Found", header.getResponseStateString());
		assertEquals("12", header.getHttpHeader("Content-Length"));
		// Field names are matched case-sensitively.
		assertNull(header.getHttpHeader("content-length"));
		// Only the first colon splits the name from the value.
		assertEquals("a: b", header.getHttpHeader("Server"));
		// A line with no colon gives no field.
		assertNull(header.getHttpHeader("X-Bad-Line"));
		// A response header has no request URL.
		assertNull(header.getRequestURL());
	}

	@Test
	public void requestLineWithQueryString() {
		HttpHeader header = new HttpHeader("GET /a/b.jsp?id=1&name=%41%20b HTTP/1.1\r\nHost: example.test:8080\r\n");
		assertEquals("GET", header.getRequestMethod());
		assertEquals("/a/b.jsp", header.getRequestURI());
		assertEquals("HTTP/1.1", header.getHttpVersion());
		assertEquals("id=1&name=%41%20b", header.getRequestQueryString());
		// Parameter values are percent-decoded by default, and with false the raw text is
		// returned.
		assertEquals("A b", header.getParameter("name"));
		assertEquals("%41%20b", header.getParameter("name", false));
		// The URL is built from the Host header and the URI and leaves out the query string.
		assertEquals("http://example.test:8080/a/b.jsp", header.getRequestURL());

		// A single request line with no Host header
		HttpHeader single = new HttpHeader("GET /a?x=1 HTTP/1.0\r\n");
		assertEquals("HTTP/1.0", single.getHttpVersion());
		assertEquals("1", single.getParameter("x"));
		// With no Host header the host falls back to localhost.
		assertEquals("http://localhost/a", single.getRequestURL());
	}
}
