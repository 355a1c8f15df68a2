/*
 * Parses one HTML start or end tag into a Hashtable that maps lowercased names to values, and can
 * rebuild a tag string from that table. The constructor only sets up a tokenizer over the text.
 * parseTagAttribute creates the table, so it must run before containsAttribute, getAttributeValue,
 * getTagName, isTag, setAttributeValue or toString; called earlier, they throw a
 * NullPointerException. The tag name is kept under a reserved key and, when it stands bare, also
 * as an ordinary key mapped to the text "null".
 */
package com.hs.ja.web.html;

import com.hs.ja.string.StringReplacer;
import com.hs.ja.string.StringsTokenizer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

public class HtmlTag
{

	private final String TAG_NAME_KEY = "__tag_name__";

	private StringsTokenizer stringsTokenizer;

	/**
	 * The parser compares tokens against these delimiters, so whitespace, quotes, '=' and angle
	 * brackets arrive as separate tokens. '/' is not a delimiter, so "</p>" yields the name "/p".
	 */
	private String[] defaultDelimKeys =
	{
		"<", " ", "\t", ">", "=", "\r", "\n", "\r\n", "\"", "'"
	};

	private Hashtable tagInfo = null;

	public HtmlTag(String html)
	{
		stringsTokenizer = new StringsTokenizer(html, defaultDelimKeys, true);
	}

	/** tag가 해당 속성을 가지고 있는지 검사한다. (대소문자 구별없음) */
	public boolean containsAttribute(String attributeName)
	{
		return tagInfo.containsKey(attributeName.toLowerCase());
	}

	/**
	 * tag속성값을 반환한다. (대소문자 구별없음)
	 */
	public String getAttributeValue(String attributeName)
	{
		return (String)tagInfo.get(attributeName.toLowerCase());
	}

	/**
	 * tag name을 반환한다
	 */
	public String getTagName()
	{
		return (String)tagInfo.get(TAG_NAME_KEY);
	}

	/**
	 * StringsTokenizer파서의 입력 html태그 종류를 검사한다
	 */
	public boolean isTag(String tagName)
	{
		String parsedTagName = (String)tagInfo.get(TAG_NAME_KEY);
		return tagName.equalsIgnoreCase(parsedTagName);
	}

	/** input tag의 property를 파싱하여 Hashtable로 반환한다. */
	public Hashtable parseTagAttribute()
	{
		// A fresh table is made on each call, but parsing reads from the tokenizer built in the
		// constructor rather than restarting it.
		tagInfo = new Hashtable();
		if (parseTagAttribute(stringsTokenizer, tagInfo) == true)
		{
			return tagInfo;
		}
		else
		{
			return null;
		}
	}

	/** input tag의 property를 파싱하여 tagInfo에 저장한다. '<'가 없으면 false를 반환한다. */
	private final boolean parseTagAttribute(StringsTokenizer stringsTokenizer,
		Map tagInfo)
	{
		tagInfo.clear();

		String token = null;
		while (stringsTokenizer.hasMoreTokens())
		{
			token = stringsTokenizer.nextToken();
			if ("<".equals(token) == true)
			{
				break;
			}
		}

		// Everything before the first '<' is skipped. Text with no '<', including text that yields
		// no tokens, leaves the table empty and returns false, which the public method turns into
		// null.
		if ("<".equals(token) == false)
		{
			return false;
		}

		Object tag = null;
		Object tagNext = null;
		boolean bFirstAttr = true;

		boolean bAttrValue = false;
		// This value is stored for attributes without '=', such as "checked" in "<input checked>",
		// so containsKey still finds them.
		String defaultTagValue = "null";

		while (stringsTokenizer.hasMoreTokens())
		{
			token = stringsTokenizer.nextToken();
			if (">".equals(token) == true)
			{
				break;
			}
			else if ("=".equals(token) == true)
			{
				bAttrValue = true;
				continue;
			}
			else if (" ".equals(token) == true
				|| "\t".equals(token) == true || "\r".equals(token) == true
				|| "\n".equals(token) == true || "\r\n".equals(token) == true
				|| "".equals(token) == true)
			{
				continue;
			}

			tagNext = token;
			if (bAttrValue == true)
			{
				// A quoted value joins every token up to the matching quote, so spaces, '=' and
				// the other quote kind inside are kept: title="a b" gives "a b". An unclosed quote
				// takes the rest of the text.
				if ("\"".equals(token) == true)
				{
					StringBuffer attr = new StringBuffer();
					while (stringsTokenizer.hasMoreTokens())
					{
						token = stringsTokenizer.nextToken();
						if ("\"".equals(token) == true)
						{
							break;
						}
						else
						{
							attr.append(token);
						}
					}
					tagNext = attr.toString();
				}
				else if ("'".equals(token) == true)
				{
					StringBuffer attr = new StringBuffer();
					while (stringsTokenizer.hasMoreTokens())
					{
						token = stringsTokenizer.nextToken();
						if ("'".equals(token) == true)
						{
							break;
						}
						else
						{
							attr.append(token);
						}
					}
					tagNext = attr.toString();
				}
				else
				{
					// An unquoted value runs until a space or '>'. The '>' is consumed here, so
					// the outer loop then reads on to the end of the tokens.
					StringBuffer attr = new StringBuffer();
					attr.append(token);
					while (stringsTokenizer.hasMoreTokens())
					{
						token = stringsTokenizer.nextToken();
						if (" ".equals(token) == true
							|| ">".equals(token) == true)
						{
							break;
						}
						else
						{
							attr.append(token);
						}
					}
					tagNext = attr.toString();
				}
			}

			// Trace for "<A HREF=x>": "a" becomes the pending name. When "href" arrives, "a" is
			// stored as the tag name and as a bare key, and "href" becomes pending. Then "=" and
			// "x" store href→"x". Names are lowercased; values are not.
			if (tagNext != null)
			{
				if (bAttrValue == true && tag != null)
				{
					if (bFirstAttr == true)
					{
						tagInfo.put(TAG_NAME_KEY, tag);
						bFirstAttr = false;
					}
					tagInfo.put(tag, tagNext);
					bAttrValue = false;
					tag = null;
				}
				else
				{
					if (tag != null)
					{
						if (bFirstAttr == true)
						{
							tagInfo.put(TAG_NAME_KEY, tag);
							bFirstAttr = false;
						}
						tagInfo.put(tag, defaultTagValue);
					}
					if (tagNext instanceof String)
					{
						tagNext = ((String)tagNext).toLowerCase();
					}
					tag = tagNext;
				}
			}
		}

		// A name still pending when '>' is reached is stored with the default value. This covers
		// the last bare attribute, or a lone name such as "/script".
		if (tag != null)
		{
			if (bFirstAttr == true)
			{
				tagInfo.put(TAG_NAME_KEY, tag);
				bFirstAttr = false;
			}
			tagInfo.put(tag, defaultTagValue);
		}

		return true;
	}

	/**
	 * tag속성을 설정한다
	 */
	@SuppressWarnings("unchecked")
	public void setAttributeValue(String attributeName, String attributeValue)
	{
		// The name is stored as given, while the getters lowercase their argument, so they find it
		// only if it is passed in lower case.
		tagInfo.put(attributeName, attributeValue);
	}

	/**
	 * HTML의 TAG 시작 부분 문자열을 반환한다
	 */
	public String toString()
	{
		String tagName = getTagName();
		if(null != tagName)
		{
			// Output order follows Hashtable enumeration, not source order. The tag-name entries
			// are skipped, and embedded double quotes become \".
			Enumeration keys = tagInfo.keys();
			StringBuffer bufString = new StringBuffer("<" + tagName);
			String name = null, value = null;
			while (keys.hasMoreElements())
			{
				name = (String)keys.nextElement();
				if (TAG_NAME_KEY.equalsIgnoreCase(name) == true || tagName.equals(name) == true)
				{
					continue;
				}
				value = (String)tagInfo.get(name);
				if(null != value)
				{
					value = StringReplacer.replace(value, "\"", "\\\"");
					bufString.append(" " + name + "=\"" + value + "\"");
				}
			}
			bufString.append(">");

			return bufString.toString();
		}
		else
		{
			return "";
		}
	}
}
