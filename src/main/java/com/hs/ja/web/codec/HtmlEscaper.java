package com.hs.ja.web.codec;

/**
 * HTML 문자 참조(&amp;name;, &amp;#NN;, &amp;#xHH;)를 문자로 되돌린다.
 */
public class HtmlEscaper {

	/**
	 * Parallel arrays: each entity name pairs with the character at the same index.
	 */
	private static final String[] ENTITY_NAMES = { "amp", "lt", "gt", "quot", "nbsp" };
	private static final String[] ENTITY_CHARS = { "&", "<", ">", "\"", "\u00a0" };

	/**
	 * Replaces every character reference in one pass, so "&amp;amp;lt;" gives "&amp;lt;"; numeric
	 * references such as "&amp;#39;" and "&amp;#x41;" give their character. A
	 * reference it doesn't know stays as it is; null and "" come back unchanged.
	 */
	public static String unescapeAllAmpEscapeString(String str) {
		// A string with no '&' comes back as the same instance, with no copy.
		if (null == str || str.indexOf('&') < 0) {
			return str;
		}

		StringBuffer buf = new StringBuffer(str.length());
		int pos = 0;
		int amp;
		while ((amp = str.indexOf('&', pos)) >= 0) {
			buf.append(str.substring(pos, amp));
			// The name runs to the next ';', even past another '&', so "a&b&lt;" tries "b&lt"
			// first.
			int semi = str.indexOf(';', amp);
			String ch = (semi < 0) ? null : getCharacter(str.substring(amp + 1, semi));
			if (null == ch) {
				buf.append('&');
				// Skipping only the '&' lets the scan find "&lt;" in that case, giving "a&b<".
				pos = amp + 1;
			} else {
				buf.append(ch);
				pos = semi + 1;
			}
		}
		buf.append(str.substring(pos));
		return buf.toString();
	}

	/**
	 * Returns the character for a reference name, or null when it isn't a known reference.
	 */
	private static String getCharacter(String name) {
		for (int i = 0; i < ENTITY_NAMES.length; i++) {
			if (ENTITY_NAMES[i].equals(name)) {
				return ENTITY_CHARS[i];
			}
		}
		if (name.startsWith("#")) {
			try {
				// NumberFormatException is an IllegalArgumentException, so the catch below also
				// covers "#" or "#x" with no digits.
				int code = (name.startsWith("#x") || name.startsWith("#X"))
						? Integer.parseInt(name.substring(2), 16)
						: Integer.parseInt(name.substring(1));
				return new String(Character.toChars(code));
			} catch (IllegalArgumentException ex) {
				// not a number, or not a valid code point
			}
		}
		return null;
	}
}
