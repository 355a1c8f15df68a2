/*
 * Checks StringGetter's extraction of text between, before or after markers, forward and backward,
 * and StringIndexer's search for keys, stretches outside keys and matching bracket pairs.
 */
package com.hs.ja.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hs.ja.lang.IntegerData;

import org.junit.Test;

public class StringGetterTest {

	@Test
	public void getBetweenTagsWalkingForward() {
		assertEquals("ab", StringGetter.get("x[ab]y", "[", "]"));
		// With the last flag true the markers stay in the result.
		assertEquals("[ab]", StringGetter.get("x[ab]y", "[", "]", true, true));
		// An unclosed start gives null by default, and with false the text runs to the end.
		assertNull(StringGetter.get("x[ab", "[", "]"));
		assertEquals("ab", StringGetter.get("x[ab", "[", "]", false));

		// The position object is moved past each match, so repeated calls walk forward and give
		// null once no pair is left.
		IntegerData pos = new IntegerData(0);
		assertEquals("1", StringGetter.get("(1)(2)", "(", ")", true, false, pos));
		assertEquals("2", StringGetter.get("(1)(2)", "(", ")", true, false, pos));
		assertNull(StringGetter.get("(1)(2)", "(", ")", true, false, pos));

		pos = new IntegerData(2);
		// From index 2 the text up to the next "," is returned, and the position moves past that
		// comma to 4.
		assertEquals("b", StringGetter.get("a,b,c", ",", false, true, pos));
		assertEquals(4, pos.get());
		assertEquals("b,c", StringGetter.getAfterString("a,b,c", ",", false));
		// The count picks the marker: the field ending at the second "|" is "b", and after it
		// comes "c".
		assertEquals("b", StringGetter.getBeforeString("a|b|c", "|", 2));
		assertEquals("c", StringGetter.getAfterString("a|b|c", "|", 2));
		// reverseGet searches from the end, first for the end key and then for the start key
		// before it.
		assertEquals("b", StringGetter.reverseGet("a(b)c", ")", "(", true, false));
		assertEquals("(b)", StringGetter.reverseGet("a(b)c", ")", "(", true, true));
		assertEquals("b", StringGetter.reverseGet("a|b|c", "|", "|", true, false));
		// Chars from index 2 up to 4, exclusive, are removed.
		assertEquals("abef", StringGetter.delete("abcdef", 2, 4));
		// The nested pair is matched inside, so the outer block comes back whole.
		assertEquals("(a(b)c)", StringGetter.getMatchBlockString("x(a(b)c)y", "(", ")"));
	}

	@Test
	public void indexer() {
		// The search starts at index 3 and finds the first of any key, the "," at 5.
		assertEquals(5, StringIndexer.indexOf("a,b;c,d", new String[] { ",", ";" }, 3));
		// No key lies at or after index 2, so -1.
		assertEquals(-1, StringIndexer.indexOf("a,b", new String[] { "," }, 2));
		// With case ignored, the "A" at 3 matches.
		assertEquals(3, StringIndexer.indexOf("aAbA", "a", 3, false, 0));
		// The second stretch outside the keys is "cd".
		assertEquals(4, StringIndexer.indexNoneOf("ab--cd--", new String[] { "--" }, 2));
		// The outermost opening index and its matching closing index are returned, past the inner
		// pair.
		assertArrayEquals(new int[] { 2, 6 }, StringIndexer.getMatchBlockIndexes("x((a)b)y", new String[] { "(", ")" }, true, false));
		// An unclosed pair gives -1 for the end.
		assertArrayEquals(new int[] { 1, -1 }, StringIndexer.getMatchBlockIndexes("x(a", "(", ")"));
	}
}
