package com.hs.ja.sort;

import java.util.Arrays;

/**
 * Sorts a range of an int key array in place and moves the parallel arrays along with it.
 */
public class MultiIntSorter {

	public static void sort(int[] key, int[] a, int from, int to) {
		sort(key, a, null, from, to);
	}

	/**
	 * Sorts key[from..to) ascending; a and b (b may be null) follow their keys. Equal keys keep
	 * their order, and slots outside the range are not touched.
	 */
	public static void sort(int[] key, int[] a, int[] b, int from, int to) {
		// The key goes in the high half and the offset in the low half, so equal keys stay in
		// their original order.
		long[] order = new long[to - from];
		for (int i = 0; i < order.length; i++) {
			// i is never negative, so the OR only fills the low half; a negative key makes the
			// long negative, so it still sorts first.
			order[i] = ((long) key[from + i] << 32) | i;
		}
		Arrays.sort(order);

		// The loop below overwrites the range, so it reads from these copies instead.
		int[] keyCopy = Arrays.copyOfRange(key, from, to);
		int[] aCopy = Arrays.copyOfRange(a, from, to);
		int[] bCopy = (null != b) ? Arrays.copyOfRange(b, from, to) : null;
		for (int i = 0; i < order.length; i++) {
			int src = (int) order[i];
			key[from + i] = keyCopy[src];
			a[from + i] = aCopy[src];
			if (null != b) {
				b[from + i] = bCopy[src];
			}
		}
	}
}
