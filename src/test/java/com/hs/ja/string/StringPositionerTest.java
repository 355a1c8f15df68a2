/*
 * Checks StringPositioner, which fills a StringPosition with where keys, key pairs or ranges occur
 * in a text. position holds each start, position2 the end of a pair or range, and index the
 * matching key's slot. count tells how many entries are valid. head cuts each array to count,
 * since entries past it are not part of the result.
 */
package com.hs.ja.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StringPositionerTest {

	private static int[] head(int[] array, int count) {
		return Arrays.copyOf(array, count);
	}

	@Test
	public void keysFoundOutOfOrderAreSortedByPosition() {
		StringPosition kp = new StringPosition();
		// Positions come out in text order whatever the key order, and index records each key's
		// slot in the key array.
		assertEquals(4, StringPositioner.get("a;b,c;d", new char[] { ',', ';', 'd' }, kp));
		assertArrayEquals(new int[] { 1, 3, 5, 6 }, head(kp.position, kp.count));
		assertArrayEquals(new int[] { 1, 0, 1, 2 }, head(kp.index, kp.count));
	}

	@Test
	public void pairsStartingAtOnePositionKeepTheirListedOrder() {
		StringPosition kp = new StringPosition();
		String[][] pairs = { { "<", ">" }, { "<", "/>" } };
		// Both pairs match at 1 and stay in array order; here position2 is where each closing key
		// begins, 4 for ">" and 3 for "/>".
		assertEquals(3, StringPositioner.get("x<a/>y<b>", pairs, kp));
		assertArrayEquals(new int[] { 1, 1, 6 }, head(kp.position, kp.count));
		assertArrayEquals(new int[] { 4, 3, 8 }, head(kp.position2, kp.count));
		assertArrayEquals(new int[] { 0, 1, 0 }, head(kp.index, kp.count));
	}

	@Test
	public void rangesAndKeysOutsideThem() {
		StringPosition kp = new StringPosition();
		// Ranges come out in text order, and here position2 is just past each closing key, 5 and
		// 9.
		assertEquals(2, StringPositioner.get("a(bc)d[e]", new String[] { "[", "(" }, new String[] { "]", ")" }, kp));
		assertArrayEquals(new int[] { 1, 6 }, head(kp.position, kp.count));
		assertArrayEquals(new int[] { 5, 9 }, head(kp.position2, kp.count));

		// "c" inside "(bc)" is skipped; the one after it is kept.
		assertEquals(2, StringPositioner.getOutOfRange("(bc)c", new String[] { "c" }, new String[] { "(" }, new String[] { ")" }, kp));
		assertArrayEquals(new int[] { 0, 4 }, head(kp.position, kp.count));
		// Ranges and keys share the arrays: the range has position2 4 and index -1, the key has
		// position2 -1 and its key slot 0.
		assertArrayEquals(new int[] { 4, -1 }, head(kp.position2, kp.count));
		assertArrayEquals(new int[] { -1, 0 }, head(kp.index, kp.count));
		// With no range in the text every key is out of range.
		assertEquals(2, StringPositioner.getOutOfRange("bcb", new String[] { "b" }, new String[] { "(" }, new String[] { ")" }, kp));
		assertArrayEquals(new int[] { 0, 2 }, head(kp.position, kp.count));
		// A start of 4 lies past the end of the three-char text, so the result is INVALID_POSTION.
		assertEquals(StringPositioner.INVALID_POSTION, StringPositioner.get("abc", new String[] { "b" }, kp, 4));
	}
}
