/*
 * Checks how HttpParameter parses a query string, with or without a leading path, into named
 * values, with and without a charset.
 */
package com.hs.ja.net.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class HttpParameterTest {

	@Test
	public void repeatedEncodedAndValuelessParameters() throws Exception {
		// Everything up to "?" is skipped, and "c" has no "=", so its value is the empty string.
		HttpParameter param = new HttpParameter("/path?a=1&a=2&b=%EC%95%88&c", "UTF-8");
		assertArrayEquals(new String[] { "1", "2" }, param.getParameterValues("a"));
		// With repeated names, getParameter gives the first value.
		assertEquals("1", param.getParameter("a"));
		assertEquals("\uc548", param.getParameter("b"));
		assertEquals("", param.getParameter("c"));
		assertNull(param.getParameter("d"));
		// The second argument is returned for a missing name.
		assertEquals("x", param.getParameter("d", "x"));

		Set names = new HashSet(Collections.list(param.getParameterNames()));
		assertEquals(new HashSet(java.util.Arrays.asList(new String[] { "a", "b", "c" })), names);
	}

	@Test
	public void plusAndDefaultCharset() throws Exception {
		HttpParameter param = new HttpParameter("q=a+b%2Bc&e=%E9");
		assertEquals("a b+c", param.getParameter("q"));
		assertEquals("\u00e9", param.getParameter("e"));
	}
}
