/*
 * Checks StringEscaper's HTML, quote, escape-sequence and URL escaping and unescaping. Also checks
 * StringReplacer's replacement of single keys, key arrays, key pairs and whole spans, with
 * overlapping matches, case and output to a Writer.
 */
package com.hs.ja.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringWriter;

import org.junit.Test;

public class StringReplacerTest {

	@Test
	public void keysOfSeveralKindsAreReplacedInSourceOrder() {
		// &, <, > and double quotes become entity references.
		assertEquals("&lt;a href=&quot;x&quot;&gt;Tom &amp; Jerry",
				StringEscaper.escapeAmpersandSequence("<a href=\"x\">Tom & Jerry"));
		// Numeric references such as &#39; are decoded as well as named ones.
		assertEquals("<b>'", StringEscaper.unescapeAmpersandSequence("&lt;b&gt;&#39;"));
		// Escaping and then unescaping gives back the input, even a literal "&lt;", because its
		// "&" is escaped first.
		assertEquals("Tom & <Jerry> &lt;", StringEscaper.unescapeAmpersandSequence(StringEscaper.escapeAmpersandSequence("Tom & <Jerry> &lt;")));
	}

	@Test
	public void singleKeysArraysAndCase() {
		// Matches don't overlap: "aa" is taken at 0 and the last "a" stays.
		assertEquals("ba", StringReplacer.replace("aaa", "aa", "b"));
		// The flag picks all matches or only the first.
		assertEquals("x-b-b", StringReplacer.replace("x-a-a", "a", "b", true));
		assertEquals("x-b-a", StringReplacer.replace("x-a-a", "a", "b", false));
		// An empty key leaves the text unchanged.
		assertEquals("abc", StringReplacer.replace("abc", "", "-", true));
		// Of two overlapping matches the first is replaced.
		assertEquals("1c", StringReplacer.replace("abc", new String[] { "ab", "bc" }, new String[] { "1", "2" }));
		assertEquals("1c", StringReplacer.replace("abc", new String[] { "ab", "bc" }, new String[] { "1", "2" }, true, false, null, 0));
		// A key inside a longer match is not replaced again.
		assertEquals("[ab]", StringReplacer.replace("ab", new String[] { "b", "ab" }, new String[] { "B", "[ab]" }));
		// false ignores case, so both "a" and "A" take the char replacement.
		assertEquals("X-X", StringReplacer.replace("a-A", new String[] { "a" }, new char[] { 'X' }, false));
		// With key and replacement arrays of different lengths the text comes back unchanged.
		assertEquals("a-b", StringReplacer.replace("a-b", new String[] { "a" }, new String[] { "1", "2" }));

		StringWriter writer = new StringWriter();
		// Given a writer, the result goes to it and null is returned.
		assertNull(StringReplacer.replace("a&b", new char[] { '&' }, new String[] { " and " }, writer));
		assertEquals("a and b", writer.toString());
	}

	@Test
	public void pairsAndSpans() {
		String[][] keys = { { "<b>", "</b>" } };
		String[][] reps = { { "**", "**" } };
		// Each key of a pair gets the replacement in the same slot.
		assertEquals("x **bold** y", StringReplacer.replace("x <b>bold</b> y", keys, reps));
		// The span from "<a>" through "</a>", markers included, becomes the replacement.
		assertEquals("x-z", StringReplacer.replace("x<a>y</a>z", "<a>", "</a>", "-", true));
		// Text with no span comes back as it is.
		assertEquals("x", StringReplacer.replace("x", "<a>", "</a>", "-", true));
		// Keys inside a removed span are left out with it.
		assertEquals("ac!", StringReplacer.replace("a/*;*/c;", new String[] { ";" }, new String[] { "!" },
				new String[] { "/*" }, new String[] { "*/" }));
	}

	@Test
	public void unicodeReplacementKeepsCharacterReferences() {
		// Existing numeric references are kept, and every other "&" is escaped.
		assertEquals("&#39;&amp;&lt;x&gt;&amp;", StringEscaper.escapeUnicodeAmpersandSequence("&#39;&<x>&"));
		// Plain escaping turns "'" into &#39; but also escapes the "&" of a reference that is
		// already there.
		assertEquals("&#39; &amp;#39;", StringEscaper.escapeAmpersandSequence("' &#39;"));
		assertEquals("&quot;a&#39;", StringEscaper.escapeQuoteAmpersandSequence("\"a'"));
		// A tab and a double quote become backslash sequences.
		assertEquals("a\\tb\\\"", StringEscaper.escapeSqeuence("a\tb\""));
		// Reserved chars become percent escapes with upper-case hex.
		assertEquals("a%3Db%26c", StringEscaper.escapeURLHexSequence("a=b&c"));
		assertEquals("'\"", StringEscaper.unescapeQuoteAmpersandSequence("&#39;&quot;"));
	}
}
