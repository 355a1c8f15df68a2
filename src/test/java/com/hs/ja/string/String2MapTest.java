/*
 * Checks the helpers that turn delimited text into maps, hashtables, lists and int arrays. Also
 * checks StringIndexToken, which reads delimited records by column names taken from a header line.
 */
package com.hs.ja.string;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.hs.ja.lang.constants.StringCase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class String2MapTest {

	@Test
	public void convertsToCollections() {
		Map expected = new HashMap();
		expected.put("a", "1");
		expected.put("b", "x=y");
		// Only the first "=" splits key and value, and by default a key with no "=" is left out.
		assertEquals(expected, String2Map.convert("a=1&b=x=y&c", "&", "="));
		expected.put("c", "");
		// With true, a key with no "=" is kept with an empty value.
		assertEquals(expected, String2Map.convert("a=1&b=x=y&c", new String[] { "&" }, new String[] { "=" }, true));
		// Text with no key-value pair gives null rather than an empty map.
		assertNull(String2Map.convert("abc", "&", "="));
		// Each char of the delimiter string acts as its own delimiter.
		assertEquals(expected.get("a"), String2Map.convertUsingOneCharKey("a=1;b=2", ";,", "=").get("a"));

		assertEquals("x=y", String2Hashtable.convert("a=1&b=x=y", "&", "=").get("b"));
		assertEquals("2", String2Hashtable.convertUsingOneCharKey("a=1,b=2", ",", "=").get("b"));

		// The case constant decides how each string is stored.
		assertEquals(Arrays.asList(new Object[] { "ab", "cd" }), String2Collection.convert(new String[] { "aB", "Cd" }, StringCase.TO_LOWER_CASE));
		assertEquals(Arrays.asList(new Object[] { "aB" }), String2Collection.convert(new String[] { "aB" }, StringCase.TO_ORIGINAL_CASE));

		// The second argument is the radix.
		assertArrayEquals(new int[] { 10, 255 }, String2Int.convert(new String[] { "a", "ff" }, 16));
		// Text that doesn't parse gives back the default.
		assertEquals(-1, String2Int.parseInt("x1", -1));
	}

	@Test
	public void recordsByHeaderName() {
		StringIndexToken token = new StringIndexToken("Name,AGE,city", new String[] { "," });
		token.parse("kim,30,seoul");
		// Column names match regardless of case.
		assertEquals("30", token.get("age", null));
		assertEquals("seoul", token.get("CITY", null));
		assertEquals("none", token.get("zip", "none"));
		try {
			// A record whose field count differs from the header's throws.
			token.parse("lee,40");
			fail();
		} catch (RuntimeException ex) {
			assertEquals("The length is mismatch", ex.getMessage());
		}

		// A repeated name still takes a place in the line.
		StringIndexToken repeated = new StringIndexToken("a,b,a", new String[] { "," });
		repeated.parse("1,2,3");
		assertEquals("2", repeated.get("b", null));
	}
}
