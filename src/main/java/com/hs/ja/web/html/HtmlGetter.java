package com.hs.ja.web.html;

import com.hs.ja.string.StringReplacer;
import com.hs.ja.string.StringTrimmer;
import com.hs.ja.web.codec.HtmlEscaper;

import java.util.Hashtable;

public class HtmlGetter
{
	public HtmlGetter()
	{

	}

	/**
	 * <body> 태그가 없으면 처음부터 문자열을 저장하도록 true를 반환한다
	 */
	private static boolean getInitialSaveOption(String srcHtml)
	{
		String lowSrcHtml = srcHtml.toLowerCase();
		int bodyIdx = lowSrcHtml.indexOf("<body>");
		if (bodyIdx != -1)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * srcHtml문자열에서 HTML코드를 범위를 구분하는 시작 태그정보와 끝 태그정보를 참고로 하여 해당 문자열을 반환한다. @param srcHtml :
	 * HTML 문자열 @param startTagName : 시작 태그 문자열 @param endTagName : 끝 태그 문자열
	 */
	public static String getTagBlockString(String srcHtml,
			String startTagName, String endTagName, boolean bExact)
	{
		return getTagBlockString(srcHtml, startTagName, endTagName, bExact, 0);
	}

	/**
	 * Returns the text from the first startTagName tag through the matching endTagName tag,
	 * starting the search at fromIndex.
	 */
	public static String getTagBlockString(String srcHtml,
			String startTagName, String endTagName, boolean bExact, int fromIndex)
	{
		final int srcLength = srcHtml.length();
		StringBuffer retHtmlBuf = new StringBuffer(srcLength);

		String tagString = null;
		boolean findTag = false;
		int startTagLoc = 0;
		int endTagLoc = 0;
		int countLoc = fromIndex;

		HtmlTag htmlTag = null;

		retHtmlBuf.append("");
		while (countLoc < srcLength)
		{
			if ((startTagLoc = srcHtml.indexOf("<", countLoc)) != -1)
			{
				if ((endTagLoc = srcHtml.indexOf(">", startTagLoc)) != -1)
				{
					// Text between tags is kept only once the start tag has been found.
					if (findTag == true)
					{
						retHtmlBuf.append(srcHtml.substring(countLoc, startTagLoc));
					}

					tagString = srcHtml.substring(startTagLoc, endTagLoc + 1);
					htmlTag = new HtmlTag(tagString);

					if (htmlTag.parseTagAttribute() != null)
					{
						if (htmlTag.isTag(startTagName) == true)
						{
							findTag = true;
						}
						else if (htmlTag.isTag(endTagName) == true)
						{
							if (findTag == true)
							{
								findTag = false;

								retHtmlBuf.append(tagString);
								countLoc = endTagLoc + 1;

								break;
							}
						}
						if (findTag == true)
						{
							retHtmlBuf.append(tagString);
						}
						// script안에서는 '<'문자가 있을 수 있기 때문에 script 끝이될때 까지 </script> 까지 무 조건 가져와야한다.
						if (htmlTag.isTag("script") == true)
						{
							int idx = HtmlIndexer.indexOf(srcHtml, "/script", endTagLoc);
							if (idx == -1)
							{
								// An unclosed script runs to the end, so the scan stops after its
								// start tag and the rest is left to the tail below.
								countLoc = endTagLoc + 1;
								break;
							}
							else
							{
								// The script body belongs to the result only inside an open block.
								if (findTag == true)
								{
									retHtmlBuf.append(srcHtml.substring(endTagLoc + 1, idx));
								}
								// Stepping back one lets countLoc land on the "<" of the closing
								// script tag, so that tag is still processed.
								idx--;
							}
							endTagLoc = idx;
						}
					}

					countLoc = endTagLoc + 1;
				}
				else
				{
					break;
				}
			}
			else
			{
				break;
			}
		}

		// In exact mode a block with no end tag yields null; otherwise the rest of the input after
		// the scan point is appended.
		if (bExact == true && findTag == true)
		{
			return null;
		}

		if (bExact == false)
		{
			retHtmlBuf.append(srcHtml.substring(countLoc));
		}

		return retHtmlBuf.toString();
	}

	/** srcHtml문자열에서 HTML코드를 제거하고 해당 문자열을 반환한다 * */
	public static String getText(String srcHtml)
	{
		return getText(srcHtml, true, true);
	}

	/**
	 * Returns the visible text with tags removed; null or empty input comes back as it is.
	 */
	public static String getText(String srcHtml, boolean bUnescape,
			boolean bOnlyConvertBody)
	{
		if (null == srcHtml || srcHtml.length() == 0)
		{
			return srcHtml;
		}

		final int srcLength = srcHtml.length();
		StringBuffer retHtmlBuf = new StringBuffer(srcLength);

		String tagString = null;
		boolean findTag = false;
		// Without a body tag, or when the whole page is converted, saving starts right away;
		// otherwise it waits for the body tag.
		boolean bSaveOk = !bOnlyConvertBody || getInitialSaveOption(srcHtml);
		int startTagLoc = 0;
		int endTagLoc = 0;
		int countLoc = 0;

		HtmlTag htmlTag = null;
		Hashtable tagInfo = null;

		boolean bInclude = false;

		String[] delStartKeys =
		{
			"<!--"
		};
		String[] delEndKeys =
		{
			"-->"
		};
		// HTML comments are removed first, so tags inside them aren't read.
		srcHtml = StringReplacer.replace(srcHtml, null, null, delStartKeys, delEndKeys);

		while (countLoc < srcLength)
		{
			findTag = false;
			if ((startTagLoc = srcHtml.indexOf("<", countLoc)) != -1)
			{
				if ((endTagLoc = srcHtml.indexOf(">", startTagLoc)) != -1)
				{
					findTag = true;

					if (bInclude == false && countLoc < startTagLoc)
					{
						tagString = srcHtml.substring(countLoc, startTagLoc);
						// Runs of line breaks are collapsed, and gaps that are only a line break
						// are dropped.
						tagString = StringTrimmer.trimSequenceSameString(tagString, "\r\n", true);
						if (tagString.equals("\r\n") == false && tagString.equals("\n") == false)
						{
							if (bSaveOk == true)
							{
								retHtmlBuf.append(tagString);
							}
						}
					}

					tagString = srcHtml.substring(startTagLoc, endTagLoc + 1);
					htmlTag = new HtmlTag(tagString);

					if ((tagInfo = htmlTag.parseTagAttribute()) != null)
					{
						// A style tag with no value counts as the style element, unlike a style
						// attribute on another tag.
						if (tagInfo.containsKey("head") == true || tagInfo.containsKey("script") == true || (tagInfo.containsKey("style") == true && ((String) tagInfo.get("style")).equalsIgnoreCase("null") == true))
						{
							bInclude = true;
						}
						else if (tagInfo.containsKey("/head") == true || tagInfo.containsKey("/script") == true || tagInfo.containsKey("/style") == true)
						{
							bInclude = false;
						}
						else if (tagInfo.containsKey("br") == true || tagInfo.containsKey("/p") == true)
						{
							if (bSaveOk == true)
							{
								retHtmlBuf.append("\r\n");
							}
						}
						else
						{
							if (bOnlyConvertBody == true && tagInfo.containsKey("body") == true)
							{
								bSaveOk = true;
							}
							else if (bOnlyConvertBody == true && tagInfo.containsKey("/body") == true)
							{
								bSaveOk = false;
							}
						}
					}

					countLoc = endTagLoc + 1;
				}
			}

			if (findTag == false)
			{
				tagString = srcHtml.substring(countLoc);
				if (bSaveOk == true)
				{
					retHtmlBuf.append(tagString);
				}
				countLoc = srcLength;
			}
		}

		if (bUnescape)
		{
			return HtmlEscaper.unescapeAllAmpEscapeString(retHtmlBuf.toString());
		}
		else
		{
			return retHtmlBuf.toString();
		}
	}
}
