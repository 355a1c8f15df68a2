/*
 * Checks HexDecimalEncoding's percent decoding, including %u escapes, and its encoding. Also
 * checks ParameterCapsulizer's URL encoding and decoding and its own encode and decode pair.
 */
package com.hs.ja.web.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HexDecimalEncodingTest {

	@Test
	public void percentDecodingAndEncoding() {
		// %XX gives one char and %uXXXX gives the UTF-16 unit with that value.
		assertEquals("A b\uac00", HexDecimalEncoding.decode("%41%20b%uAC00"));
		// A trailing "%" with no digits is kept.
		assertEquals("50%", HexDecimalEncoding.decode("50%"));
		assertEquals("a%20b%26c", HexDecimalEncoding.encode("a b&c"));
		// Empty input gives null.
		assertNull(HexDecimalEncoding.encode(""));
	}

	@Test
	public void capsulizerUrlAndEncode() throws Exception {
		// Spaces become "+" and non-ASCII text goes out as its UTF-8 bytes.
		assertEquals("a+b%26%EC%95%88", ParameterCapsulizer.urlEncode("a b&\uc548"));
		assertEquals("a b&\uc548", ParameterCapsulizer.urlDecode("a+b%26%EC%95%88"));
		// Text URLDecoder refuses is read as hex escapes.
		assertEquals("\u00e9A", ParameterCapsulizer.urlDecode("%u00e9%41"));
		// With false the text is returned undecoded.
		assertEquals("%41", ParameterCapsulizer.urlDecode("%41", false));
		// encode and decode give back the original text.
		assertEquals("x=1&y", ParameterCapsulizer.decode(ParameterCapsulizer.encode("x=1&y")));
		// With false, encode returns the text unchanged.
		assertEquals("x y", ParameterCapsulizer.encode("x y", false));
	}
}
