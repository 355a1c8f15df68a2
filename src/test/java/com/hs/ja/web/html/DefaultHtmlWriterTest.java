/*
 * Exercises DefaultHtmlWriter in two modes: buffering text that toString returns, or streaming to
 * a supplied Writer, where toString stays empty.
 */
package com.hs.ja.web.html;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

public class DefaultHtmlWriterTest {

	@Test
	public void writesToBufferAndWriter() throws Exception {
		HtmlWriter writer = new DefaultHtmlWriter();
		// The null Object adds nothing, while ints, longs and char arrays print as plain text.
		writer.write("<p>").write(12).write(3L).write(new char[] { 'o', 'k' }).write((Object) null).write("</p>");
		assertEquals("<p>123ok</p>", writer.toString());
		assertEquals("", writer.getNewWriter().toString());

		StringWriter out = new StringWriter();
		HtmlWriter streamed = new DefaultHtmlWriter(out);
		streamed.write("a").write(7);
		// Text written through getNewWriter reaches the same output, after "a7", once flush is
		// called.
		streamed.getNewWriter().write("b");
		streamed.flush();
		assertEquals("a7b", out.toString());
		assertEquals("", streamed.toString());
	}
}
