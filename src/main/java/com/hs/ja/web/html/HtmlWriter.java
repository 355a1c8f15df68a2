/*
 * Output sink for generated HTML: each write returns the writer for chaining, flush pushes out
 * pending output, and getNewWriter supplies a further writer.
 */
package com.hs.ja.web.html;

import java.io.IOException;

public interface HtmlWriter
{
	HtmlWriter write(Object obj) throws IOException;

	HtmlWriter write(String str) throws IOException;

	HtmlWriter write(int c) throws IOException;

	HtmlWriter write(long c) throws IOException;

	HtmlWriter write(char[] buf) throws IOException;

	void flush() throws IOException;

	HtmlWriter getNewWriter();
}
