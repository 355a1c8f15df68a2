/*
 * Checks ParameterCapsulizer's filters that strip or test text with caller-given regular
 * expressions, its SQL keyword test and cut, and its choice among allowed values.
 */
package com.hs.ja.web.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParameterCapsulizerTest {

	@Test
	public void allowAndTestWithTheCallersPatterns() {
		// Every match of the pattern is removed.
		assertEquals("abc", ParameterCapsulizer.allowString("a1b2c3", "[0-9]"));
		assertEquals("ab", ParameterCapsulizer.allowString("a1b-", new String[] { "[0-9]", "-" }));
		assertEquals(2, ParameterCapsulizer.testString("a1b", "[0-9]"));
		// Empty text gives -1.
		assertEquals(-1, ParameterCapsulizer.testString("", "[0-9]"));
		assertTrue(ParameterCapsulizer.testPattern("id=12", "[0-9]+"));
		// false, since neither element contains a digit.
		assertFalse(ParameterCapsulizer.testPattern(new String[] { "a", "b" }, "[0-9]"));
		// The text from the SQL keyword on is cut off.
		assertEquals("id=1; ", ParameterCapsulizer.disallowSQLQuery("id=1; select * from users"));
		assertEquals(17, ParameterCapsulizer.testSQLQuery("delete from users"));
		// Text with no SQL keyword gives 0.
		assertEquals(0, ParameterCapsulizer.testSQLQuery("plain text"));
		// A value in the allowed list is returned as it is, and any other gives the default.
		assertEquals("b", ParameterCapsulizer.getAllowParameter("b", new String[] { "a", "b" }, "a"));
		assertEquals("a", ParameterCapsulizer.getAllowParameter("c", new String[] { "a", "b" }, "a"));
		// A word with "n" in it before the handler does not hide the handler.
		assertEquals("xgo()'", "x' and onclick='go()'".replaceAll(ParameterCapsulizer.Regex4OnEvent, ""));
	}
}
