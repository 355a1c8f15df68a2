/*
 * Swaps the six characters in XML_NONE_ALLOW_CHAR with the entity strings at the same index in
 * AMP_ESCAPE_STRING, in either direction, through StringReplacer; null or empty input is returned
 * unchanged.
 */
package com.hs.ja.xml;

import com.hs.ja.string.StringReplacer;

public class XMLUtil {
	private static final char[] XML_NONE_ALLOW_CHAR = {'<', '>', '&', '\"', '\r', '\n'};
	/**
	 * Each entry must stay at the same index as the character it stands for.
	 */
	private static final String[] AMP_ESCAPE_STRING = {"&lt;", "&gt;", "&amp;", "&quot;", "&#13;", "&#10;"};

	public static String escape(String xmlString) {
		if (null != xmlString && xmlString.length() > 0) {
			xmlString = StringReplacer.replace(xmlString, XML_NONE_ALLOW_CHAR,
					AMP_ESCAPE_STRING);
		}
		return xmlString;
	}

	public static String unescape(String xmlString) {
		if (null != xmlString && xmlString.length() > 0) {
			xmlString = StringReplacer.replace(xmlString, AMP_ESCAPE_STRING,
					XML_NONE_ALLOW_CHAR);
		}
		return xmlString;
	}
}
