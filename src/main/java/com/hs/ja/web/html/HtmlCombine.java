/*
 * Inlines external scripts into an HTML page. combine walks the text tag by tag, copying text and
 * tags through, and replaces each script tag that has a src attribute with the fetched script
 * body, wrapped in marker comments. getEmbeddedContent fetches http sources over the network.
 * Other sources are resolved to files through getPhysicalFile, and isInsideBasePath refuses files
 * outside basePath. The two paths set in the constructor are shared by every call.
 */
package com.hs.ja.web.html;

import com.hs.ja.file.FileIOUtil;
import com.hs.ja.net.http.HttpCommand;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.util.Hashtable;

public class HtmlCombine
{
	/**
	 * URL prefix that is stripped from a script src before the rest is resolved against basePath;
	 * it may be null.
	 */
	private String contextPath;

	/**
	 * Directory that local script paths resolve under; when it is null, isInsideBasePath accepts
	 * any file.
	 */
	private String basePath;

	/**base URL를 base디렉토리와 context path로 유추하는 생성자 */
	public HtmlCombine(String contextPath, String basePath)
	{
		this.contextPath = contextPath;
		this.basePath = basePath;
	}

	/**
	 * src 속성을 가진 script 태그를 해당 스크립트 내용으로 치환한 HTML 문자열을 반환한다
	 */
	public String combine(String srcHtml) throws IOException
	{
		return combine(srcHtml, "Inserted by HtmlCombine");
	}

	/**
	 * src 속성을 가진 script 태그를 해당 스크립트 내용으로 치환한 HTML 문자열을 반환한다
	 */
	public String combine(String srcHtml, String comment) throws IOException
	{
		final int srcLength = srcHtml.length();
		StringBuffer retHtmlBuf = new StringBuffer(srcLength);

		String tagString = null;
		boolean findTag = false;
		int startTagLoc = 0;
		int endTagLoc = 0;
		int countLoc = 0;

		HtmlTag htmlTag = null;
		Hashtable tagInfo = null;

		String incSrc = null;
		String incData = null;

		boolean findScriptTag = false;
		boolean bInclude = false;

		retHtmlBuf.append("");
		while (countLoc < srcLength)
		{
			findTag = false;
			if ((startTagLoc = srcHtml.indexOf("<", countLoc)) != -1)
			{
				if ((endTagLoc = srcHtml.indexOf(">", startTagLoc)) != -1)
				{
					findTag = true;
					bInclude = false;

					retHtmlBuf.append(srcHtml.substring(countLoc, startTagLoc));

					tagString = srcHtml.substring(startTagLoc, endTagLoc + 1);
					htmlTag = new HtmlTag(tagString);

					if ((tagInfo = htmlTag.parseTagAttribute()) != null)
					{
						// HtmlTag stores the tag name lowercased as a key, so "<SCRIPT src=...>"
						// matches as well.
						if (tagInfo.containsKey("script") == true)
						{
							if ((incSrc = (String) tagInfo.get("src")) != null)
							{
								// If the source yields null, as with a refused http connection,
								// bInclude stays false and the original tag is kept, along with
								// its own closing tag.
								if ((incData = getEmbeddedContent(incSrc)) != null)
								{
									retHtmlBuf.append("\r\n<!-- ");
									if (null != comment)
									{
										retHtmlBuf.append(comment);
									}
									retHtmlBuf.append(" src=\"");
									retHtmlBuf.append(incSrc);
									retHtmlBuf.append("\" -->\r\n<script>\r\n");

									retHtmlBuf.append(incData);
									retHtmlBuf.append("\r\n</script>\r\n<!-- END ");
									retHtmlBuf.append("src=\"");
									retHtmlBuf.append(incSrc);
									retHtmlBuf.append("\" -->\r\n");

									incData = null;

									// The inserted block already ends with its own </script>, so
									// the closing tag that follows the original must be dropped;
									// findScriptTag marks that this is pending.
									findScriptTag = true;
									bInclude = true;
								}
							}
						}
						else if ((tagInfo.containsKey("/script") == true) && (findScriptTag == true))
						{
							// The closing tag parses with the name "/script" because '/' is not a
							// tokenizer delimiter in HtmlTag.
							findScriptTag = false;
							bInclude = true;
						}
					}

					if (bInclude == false)
					{
						retHtmlBuf.append(tagString);
					}
					countLoc = endTagLoc + 1;
				}
			}

			// Once no complete "<...>" is left, the remaining text is copied verbatim and the loop
			// ends.
			if (findTag == false)
			{
				tagString = srcHtml.substring(countLoc);
				retHtmlBuf.append(tagString);
				countLoc = srcLength;
			}
		}

		return retHtmlBuf.toString();
	}

	private String getEmbeddedContent(String srcURL) throws IOException
	{
		String content = null;
		// An http source that refuses the connection yields null, so the page keeps its tag. Other
		// IO errors propagate, and https is rejected outright.
		if (srcURL.startsWith("http://") == true)
		{
			try
			{
				content = HttpCommand.getContent(srcURL);
			}
			catch (ConnectException cex)
			{
				content = null;
			}
			catch (IOException ex)
			{
				throw ex;
			}
		}
		else if (srcURL.startsWith("https://") == true)
		{
			throw new IOException("not support protocal");
		}
		else
		{
			File file = getPhysicalFile(srcURL);
			if (!isInsideBasePath(file))
			{
				throw new IOException("invalid script path: " + srcURL);
			}
			content = FileIOUtil.getContent(file);
		}
		return content;
	}

	private boolean isInsideBasePath(File file) throws IOException
	{
		if (null == basePath)
		{
			return true;
		}
		String base = new File(basePath, "").getCanonicalPath();
		String target = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	private File getPhysicalFile(String srcURL)
	{
		File file = null;
		// With contextPath "/ctx" and src "/ctx/js/a.js", offset 1 skips the slash after the
		// prefix, giving "js/a.js" under basePath. With "/ctx/", the prefix already holds that
		// slash and substring(5) gives the same result.
		if ((null != contextPath) && srcURL.startsWith(contextPath))
		{
			int offset = 0;
			if (!contextPath.endsWith("/"))
			{
				offset = 1;
			}

			String filePath = srcURL.substring(contextPath.length() + offset);
			file = new File(basePath, filePath);
		}
		else
		{
			file = new File(basePath, srcURL);
		}

		return file;
	}
}
