/*
 * Checks that CookieUtil.toString renders a cookie as name=value, then appends quoted $Domain and
 * $Path attributes once they are set.
 */
package com.hs.ja.web.cookie;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.Cookie;

import org.junit.Test;

public class CookieUtilTest {

	@Test
	public void cookieText() {
		Cookie cookie = new Cookie("n", "v");
		assertEquals("n=v", CookieUtil.toString(cookie));
		cookie.setPath("/");
		assertEquals("n=v; $Path=\"/\"", CookieUtil.toString(cookie));
		// Domain is printed before Path, even though Path was set first.
		cookie.setDomain("d");
		assertEquals("n=v; $Domain=\"d\"; $Path=\"/\"", CookieUtil.toString(cookie));
	}
}
