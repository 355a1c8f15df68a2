/*
 * Checks two attribute parsers, HtmlTag and HtmlTag2, against the same inputs. Tag names and
 * attribute names come back in lower case, a bare attribute reads back as the string "null", and
 * single-quoted values are read as well. toString re-emits each value in double quotes, escaping
 * inner quotes with a backslash.
 */
package com.hs.ja.web.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HtmlTagTest {

	@Test
	public void htmlTagParsesAttributes() {
		HtmlTag tag = new HtmlTag("<A\thref=\"x y\" Checked title='t' size=3>");
		assertTrue(tag.parseTagAttribute() != null);
		assertEquals("a", tag.getTagName());
		assertTrue(tag.isTag("A"));
		// Lookup on HtmlTag ignores case, so "HREF" finds href.
		assertEquals("x y", tag.getAttributeValue("HREF"));
		assertEquals("null", tag.getAttributeValue("checked"));
		assertEquals("t", tag.getAttributeValue("title"));
		assertEquals("3", tag.getAttributeValue("size"));
		// The tab only separates the name from the attributes and is never stored as an attribute
		// name.
		assertFalse(tag.containsAttribute("\t"));
		// Text with no tag gives null instead of an attribute map.
		assertNull(new HtmlTag("no tag").parseTagAttribute());

		HtmlTag quoted = new HtmlTag("<img alt='say \"hi\"'>");
		quoted.parseTagAttribute();
		assertEquals("<img alt=\"say \\\"hi\\\"\">", quoted.toString());

		// CR LF between attributes works as a separator, the same as a space.
		HtmlTag crlf = new HtmlTag("<a\r\nhref=\"x\"\r\ntitle=\"t\">");
		assertEquals(4, crlf.parseTagAttribute().size());
		assertEquals("a", crlf.getTagName());
		assertEquals("x", crlf.getAttributeValue("href"));
		assertEquals("t", crlf.getAttributeValue("title"));
		// toString rebuilds the tag with single spaces where the CR LF separators were.
		assertEquals("<a href=\"x\" title=\"t\">", crlf.toString());
	}

	@Test
	public void htmlTag2ParsesAttributes() {
		HtmlTag2 tag = new HtmlTag2("<A\thref=\"x y\" Checked title='t'>");
		assertTrue(tag.parseTagAttribute() != null);
		assertEquals("a", tag.getTagName());
		assertEquals("x y", tag.getAttributeValue("href"));
		assertEquals("null", tag.getAttributeValue("checked"));
		assertEquals("t", tag.getAttributeValue("title"));

		HtmlTag2 quoted = new HtmlTag2("<img alt='say \"hi\"'>");
		quoted.parseTagAttribute();
		assertEquals("<img alt=\"say \\\"hi\\\"\">", quoted.toString());
	}
}
