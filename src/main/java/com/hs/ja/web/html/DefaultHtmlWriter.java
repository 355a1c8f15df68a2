/*
 * Implements HtmlWriter by sending each write to whichever of a Writer and a StringBuffer is
 * non-null. Each constructor sets only one of them, so output goes to one target. The no-argument
 * and StringBuffer forms collect text that toString returns. The Writer form streams its output,
 * and its toString returns an empty string.
 */
package com.hs.ja.web.html;

import java.io.IOException;
import java.io.Writer;

public class DefaultHtmlWriter implements HtmlWriter
{
	private Writer writer = null;

	private StringBuffer buffer = null;

	public DefaultHtmlWriter()
	{
		buffer = new StringBuffer();
	}

	public DefaultHtmlWriter(Writer writer)
	{
		this.writer = writer;
	}

	public DefaultHtmlWriter(StringBuffer buffer)
	{
		this.buffer = buffer;
	}

	/**
	 * A Writer-backed copy shares this Writer, so the output of both interleaves. Any other copy
	 * gets a fresh empty buffer, not this one's.
	 */
	public HtmlWriter getNewWriter()
	{
		DefaultHtmlWriter newWriter = null;
		if (null != writer)
		{
			newWriter = new DefaultHtmlWriter(this.writer);
		}
		else
		{
			newWriter = new DefaultHtmlWriter();
		}
		return newWriter;
	}

	public HtmlWriter write(char[] buf) throws IOException
	{
		if (null != writer)
		{
			writer.write(buf);
		}
		if (null != buffer)
		{
			buffer.append(buf);
		}
		return (this);
	}

	public HtmlWriter write(int c) throws IOException
	{
		if (null != writer)
		{
			// Numbers are written as decimal text: 65 gives "65", not the character 'A'.
			writer.write(Integer.toString(c));
		}
		if (null != buffer)
		{
			buffer.append(c);
		}
		return (this);
	}

	public HtmlWriter write(long c) throws IOException
	{
		if (null != writer)
		{
			writer.write(Long.toString(c));
		}
		if (null != buffer)
		{
			buffer.append(c);
		}
		return (this);
	}

	public HtmlWriter write(Object obj) throws IOException
	{
		// A null object writes nothing, and the writer is still returned for chaining.
		if (null != obj)
		{
			write(obj.toString());
		}
		return (this);
	}

	public HtmlWriter write(String str) throws IOException
	{
		if (null != str)
		{
			if (null != writer)
			{
				writer.write(str);
			}
			if (null != buffer)
			{
				buffer.append(str);
			}
		}
		return (this);
	}

	public void flush() throws IOException
	{
		if (null != writer)
		{
			writer.flush();
		}
	}

	public String toString()
	{
		if (null != buffer)
		{
			return buffer.toString();
		}
		return "";
	}
}
