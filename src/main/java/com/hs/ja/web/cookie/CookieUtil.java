/*
 * Formats a servlet cookie as name=value, followed by a quoted $Domain and a quoted $Path part
 * when the cookie has them.
 */
package com.hs.ja.web.cookie;

import javax.servlet.http.Cookie;

public class CookieUtil
{
	public static String toString(Cookie cookie)
	{
		// 100 is only the starting capacity, so longer cookies simply grow the buffer.
		StringBuffer buffer = new StringBuffer(100);
		buffer.append(cookie.getName()).append("=");
		buffer.append(cookie.getValue());

		String domain = cookie.getDomain();
		if (null != domain)
		{
			buffer.append("; $Domain=\"").append(domain);
			buffer.append("\"");
		}

		String path = cookie.getPath();
		if (null != path)
		{
			buffer.append("; $Path=\"").append(path);
			buffer.append("\"");
		}

		return buffer.toString();
	}
}
