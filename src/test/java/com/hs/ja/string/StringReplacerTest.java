package com.hs.ja.string;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringReplacerTest {

	@Test
	public void keysOfSeveralKindsAreReplacedInSourceOrder() {
		assertEquals("&lt;a href=&quot;x&quot;&gt;Tom &amp; Jerry",
				StringEscaper.escapeAmpersandSequence("<a href=\"x\">Tom & Jerry"));
		assertEquals("<b>'", StringEscaper.unescapeAmpersandSequence("&lt;b&gt;&#39;"));
	}
}
