/*
 * Checks that XMLUtil.escape and unescape round-trip markup, quotes, ampersands and CR LF, which
 * become numeric references, and that null and empty input come back as they are.
 */
package com.hs.ja.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class XMLUtilTest {

	@Test
	public void escapeAndUnescape() {
		String text = "<a href=\"x\">&amp;\r\n</a>";
		String escaped = "&lt;a href=&quot;x&quot;&gt;&amp;amp;&#13;&#10;&lt;/a&gt;";
		assertEquals(escaped, XMLUtil.escape(text));
		assertEquals(text, XMLUtil.unescape(escaped));
		assertNull(XMLUtil.escape(null));
		assertEquals("", XMLUtil.unescape(""));
	}
}
