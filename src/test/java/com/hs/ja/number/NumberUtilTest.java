/*
 * Checks NumberUtil's hex digit and number conversions, and RangeChecker's handling of ranges
 * given as start positions plus widths looked up through an index array.
 */
package com.hs.ja.number;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberUtilTest {

	@Test
	public void numbers() {
		assertEquals(10, NumberUtil.convertHex2Dec((byte) 'a'));
		assertEquals(15, NumberUtil.convertHex2Dec((byte) 'F'));
		// The length argument limits how many bytes are read: 1*256 + 15*16 + 4 = 500 = 0x1f4.
		assertEquals(0x1f4, NumberUtil.convertHex2Dec("1F4".getBytes(), 3));
		// Text that isn't a number gives back the default.
		assertEquals(7, NumberUtil.parseInt("x", 7));
		assertEquals(-3, NumberUtil.parseInt("-3", 7));
		// The width counts digits only, and the sign goes before the zero padding.
		assertEquals("-0042", NumberUtil.toString(-42, 4, true));
		assertEquals("007", NumberUtil.toString(7, 3, false));
		// The product starts at index 1, so "5" is skipped: 2*3*4 = 24.
		assertEquals(24, NumberUtil.getMultiplicationAmount(new String[] { "5", "2", "3", "4" }, 1));
		// -1 is the value to skip, so the last valid entry is index 1, holding 5.
		assertEquals(1, NumberUtil.getLastValidPosition(new int[] { 3, 5, -1 }, 3, -1));
	}

	@Test
	public void ranges() {
		// Ranges [0,2), [1,2) and [4,6) in a text of length 8: [1,2) lies inside [0,2).
		int[] start = { 0, 1, 4 };
		int[] widthIndex = { 0, 1, 0 };
		int[] width = { 2, 1 };
		// The inner range's start is overwritten with the -1 marker, and the count of ranges
		// marked is returned.
		assertEquals(1, RangeChecker.markInnerRange(start, widthIndex, width, 3, -1));
		assertArrayEquals(new int[] { 0, -1, 4 }, start);
		// The gaps are [2,4) and [6,8), so there are two; gap 2 starts at 6 and there is no gap 3.
		assertEquals(2, RangeChecker.getGapRangeCount(start, widthIndex, width, 3, -1, 8));
		assertEquals(6, RangeChecker.getGapStartPosition(start, widthIndex, width, 3, -1, 8, 2));
		assertEquals(-1, RangeChecker.getGapStartPosition(start, widthIndex, width, 3, -1, 8, 3));

		int[] plain = { 0, 0 };
		// Here the widths are given directly: [0,1) lies in [0,3), so one range is marked.
		assertEquals(1, RangeChecker.markInnerRange(plain, new int[] { 3, 1 }, 2, -1));
	}
}
