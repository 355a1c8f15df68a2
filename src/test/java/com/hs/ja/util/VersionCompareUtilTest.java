/*
 * Checks VersionCompareUtil's part-by-part numeric comparison of version strings split at a given
 * separator, with results 1, -1 and 0.
 */
package com.hs.ja.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionCompareUtilTest {

	@Test
	public void compareVersions() {
		// Parts compare as numbers, so 10 is greater than 9.
		assertEquals(1, VersionCompareUtil.compareVersions("1.10.0", "1.9.9", "."));
		assertEquals(-1, VersionCompareUtil.compareVersions("2.0.1", "2.1.0", "."));
		assertEquals(0, VersionCompareUtil.compareVersions("3-1", "3-1", "-"));
		// Without adjusting, more parts count as newer; adjusted, missing parts are zeros.
		assertEquals(1, VersionCompareUtil.compareVersions("1.0.0", "2.0", "."));
		assertEquals(0, VersionCompareUtil.compareVersionsWithAdjustedLength("1.2", "1.2.0", "."));
		assertEquals(-1, VersionCompareUtil.compareVersionsWithAdjustedLength("1.2", "1.2.1", "."));
	}

	/**
	 * A part that isn't a number throws IllegalArgumentException.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void nonNumericPartThrows() {
		VersionCompareUtil.compareVersions("1.2-beta", "1.2", ".");
	}
}
