package com.hs.ja.web.html;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HtmlGetterTest {

	@Test
	public void textIsUnescaped() {
		assertEquals("<b> &amp; AB", HtmlGetter.getText("&lt;b&gt; &amp;amp; &#65;&#x42;"));
		assertEquals("&bogus; & \u00a0", HtmlGetter.getText("&bogus; & &nbsp;"));
	}
}
