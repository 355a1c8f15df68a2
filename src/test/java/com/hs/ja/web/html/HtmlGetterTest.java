/*
 * Tests how HtmlGetter extracts plain text and finds tag blocks, plus where HtmlIndexer.indexOf
 * finds a tag.
 */
package com.hs.ja.web.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HtmlGetterTest {

	@Test
	public void textIsUnescaped() {
		// Entities are decoded only once, so "&amp;amp;" yields "&amp;"; decimal and hex
		// references both decode.
		assertEquals("<b> &amp; AB", HtmlGetter.getText("&lt;b&gt; &amp;amp; &#65;&#x42;"));
		// Unknown entities and bare ampersands pass through unchanged, and &nbsp; becomes U+00A0.
		assertEquals("&bogus; & \u00a0", HtmlGetter.getText("&bogus; & &nbsp;"));
	}

	@Test
	public void textLeavesOutScriptsStylesHeadAndComments() {
		assertEquals("a\r\nb", HtmlGetter.getText("<p>a</p><script>var x=1;</script>b"));
		assertEquals("x\r\ny", HtmlGetter.getText("<style>p{}</style>x<!-- <b>c</b> --><br>y"));

		String page = "<html><head><title>T</title></head>top<body>in &amp; <b>body</b></body>after</html>";
		// The head, and so the title, is dropped in both calls; by default only body text is kept
		// and decoded, while false, false keeps text outside body and leaves entities encoded.
		assertEquals("in & body", HtmlGetter.getText(page));
		assertEquals("topin &amp; bodyafter", HtmlGetter.getText(page, false, false));
	}

	@Test
	public void tagBlocks() {
		// With false the block runs to the end of the input; with true it stops at the closing
		// tag, and a missing close gives null.
		assertEquals("<div>a</div>tail", HtmlGetter.getTagBlockString("x<div>a</div>tail", "div", "/div", false));
		assertEquals("<div>a</div>", HtmlGetter.getTagBlockString("x<div>a</div>tail", "div", "/div", true));
		assertNull(HtmlGetter.getTagBlockString("x<div>a", "div", "/div", true));
		assertEquals("<div>a<script>var", HtmlGetter.getTagBlockString("x<div>a<script>var", "div", "/div", false));
		// A script before the block is skipped, and a "<" inside a script does not cut the block
		// short.
		assertEquals("<div>a</div>", HtmlGetter.getTagBlockString("<script>var s=1;</script><div>a</div>", "div", "/div", false));
		assertEquals("<div><script>if (a<b) x();</script></div>",
				HtmlGetter.getTagBlockString("<div><script>if (a<b) x();</script></div>", "div", "/div", true));

		// "<p>a</p>" is 8 characters long, so the div starts at offset 8.
		assertEquals(8, HtmlIndexer.indexOf("<p>a</p><div id='x'>", "div", 0));
		assertEquals(-1, HtmlIndexer.indexOf("<p>a</p>", "div", 0));
	}
}
