/*
 * Checks how StringTrimmer removes line breaks, leading and trailing keys, runs of a repeated key,
 * and marked spans.
 */
package com.hs.ja.string;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringTrimmerTest {

	@Test
	public void trims() {
		// Every CR and LF is removed, not only those at the ends.
		assertEquals("ab", StringTrimmer.trimCRLF("a\r\nb\n"));
		assertEquals("ab", StringTrimmer.trimStartEndsWith("--ab--", "-"));
		assertEquals("ab ", StringTrimmer.trimStartsWith("  ab ", " "));
		// The number caps how many copies a run keeps: a run of 4 shrinks to 2, and 0 removes runs
		// entirely.
		assertEquals("a--b-c", StringTrimmer.trimSequenceSameString("a----b-c", "-", true, 2));
		assertEquals("abc", StringTrimmer.trimSequenceSameString("a--b-c", "-", true, 0));
		// With false only the first run is shortened.
		assertEquals("a-b--c", StringTrimmer.trimSequenceSameString("a--b--c", "-", false, 1));
		// The span from "<" through ">-" is removed along with its markers.
		assertEquals("x-z", StringTrimmer.trim("x-<y>-z", "<", ">-"));
		assertEquals("ac", StringTrimmer.trimFirstPattern("a{b}c", "{", "}"));
		// An empty key array gives null.
		assertNull(StringTrimmer.trim("abc", new String[0]));
		// After each ":" only one following space is kept.
		assertEquals("a: b,c: d", StringTrimmer.trimSequenceSameString("a:   b,c:  d", new String[] { ":" },
				new String[] { " " }, 1, true));
	}
}
