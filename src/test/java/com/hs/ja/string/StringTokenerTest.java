/*
 * Checks StringTokener's splitting of text by keys or key pairs, with the keys kept as tokens or
 * written to a writer. Also checks StringsTokenizer's iteration over the same kinds of split and
 * String2Vector's conversion of delimited text or arrays to lists. tokens drains a tokenizer
 * through hasMoreTokens and nextToken into a list.
 */
package com.hs.ja.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.hs.ja.lang.constants.Constants;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StringTokenerTest {

	private static List tokens(StringsTokenizer st) {
		List list = new ArrayList();
		while (st.hasMoreTokens()) {
			list.add(st.nextToken());
		}
		return list;
	}

	@Test
	public void getAndDivide() {
		assertArrayEquals(new String[] { "a", "b", "c" }, StringTokener.get("a,b;c", new String[] { ",", ";" }));
		// With true the keys come back as tokens too, the trailing one included.
		assertArrayEquals(new String[] { "a", ",", "b", "," }, StringTokener.get("a,b,", new String[] { "," }, true));
		// The longer key wins where keys overlap.
		assertArrayEquals(new String[] { "x", "y" }, StringTokener.get("x\r\ny", Constants.A_CR_LF_CRLF));
		// With no key in the text, the whole text is one token.
		assertArrayEquals(new String[] { "abc" }, StringTokener.get("abc", "-"));
		// With key pairs, the text inside each pair is taken.
		assertArrayEquals(new String[] { "b", "c" }, StringTokener.get("<b>x<c>", new String[][] { { "<", ">" } }, false));

		StringWriter writer = new StringWriter();
		// With a writer, each token is written followed by the separator, and null is returned.
		assertNull(StringTokener.get("a,b", new String[] { "," }, writer, "|"));
		assertEquals("a|b|", writer.toString());

		// divide splits only at the first key.
		assertArrayEquals(new String[] { "a", "b=c" }, StringTokener.divide("a=b=c", "="));
		assertArrayEquals(new String[] { "b", "c" }, StringTokener.divide("a/b/c", "/", 2));
		// Empty text gives null.
		assertNull(StringTokener.divide("", "="));
	}

	@Test
	public void stringsTokenizer() {
		// A trailing key gives no empty last token.
		assertEquals(Arrays.asList(new Object[] { "a" }), tokens(new StringsTokenizer("a,", new String[] { "," })));
		assertEquals(Arrays.asList(new Object[] { "a,b" }), tokens(new StringsTokenizer("a,b", new String[] { ";" })));
		// The empty token between adjacent keys is skipped.
		assertEquals(Arrays.asList(new Object[] { "a", "b" }), tokens(new StringsTokenizer("a,,b", new String[] { "," })));
		// "::" is taken whole rather than as two ":", and with true the keys come back as tokens.
		assertEquals(Arrays.asList(new Object[] { "a", "::", "b", "::" }),
				tokens(new StringsTokenizer("a::b::", new String[] { ":", "::" }, true)));
		// With case ignored, "AB" matches the key "ab".
		assertEquals(Arrays.asList(new Object[] { "x", "y" }), tokens(new StringsTokenizer("xABy", new String[] { "ab" }, false, false)));
		// Text that is only a key has no tokens.
		assertFalse(new StringsTokenizer(",", new String[] { "," }).hasMoreTokens());

		// New keys restart the split from the beginning, after a text token as well.
		StringsTokenizer st = new StringsTokenizer("a,b;c", new String[] { "," }, true);
		assertEquals("a", st.nextToken());
		assertEquals("a,b", st.nextToken(new String[] { ";" }));
	}

	@Test
	public void string2Vector() {
		// Unlike the tokenizer, empty fields between delimiters are kept, though a trailing
		// delimiter adds none.
		assertEquals(Arrays.asList(new Object[] { "a", "", "b" }), String2Vector.convert("a,,b,", ","));
		// Empty text gives null.
		assertNull(String2Vector.convert("", ","));
		// An empty delimiter leaves the text whole.
		assertEquals(Arrays.asList(new Object[] { "a,b" }), String2Vector.convert("a,b", ""));
		// Each char of the delimiter string splits, and empty pieces are dropped.
		assertEquals(Arrays.asList(new Object[] { "a", "b" }), String2Vector.convertWithMultiDelimiter("a, b;", ", ;"));
		// Null entries are dropped, and true makes the rest upper case.
		assertEquals(Arrays.asList(new Object[] { "A", "B" }), String2Vector.convert(new String[] { "a", null, "b" }, true));
	}
}
