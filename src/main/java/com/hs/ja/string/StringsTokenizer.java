/*
 * Enumerates the pieces of a string split on several delimiter strings, one token per call, and
 * can return each delimiter as a token of its own. initialize finds all matches once, invalidates
 * nested ones through RangeChecker and precomputes tokenSize. nextToken then walks the match
 * arrays with index and strPosition, and the bDelimToken flag makes it alternate between text and
 * delimiter tokens. Calling nextToken with new keys reruns initialize on the same source.
 */
package com.hs.ja.string;

import com.hs.ja.number.RangeChecker;

import java.util.Enumeration;

public class StringsTokenizer implements Enumeration {
	/**
	 * Prints the token count and tokens for a string none of whose keys occur, with and without
	 * returned delimiters, and for a case-insensitive split on letters, space and tab.
	 */
	public static void main(String[] args) {
		String str = "a@@#$b#c$d%e@^f&g@#$";
		String[] delimKeys = { "12", "34" };
		StringsTokenizer st = new StringsTokenizer(str, delimKeys, true, false);
		System.out.println("token count=" + st.countTokens());
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			System.out.println("token=[" + token + "]");
		}
		st = new StringsTokenizer(str, delimKeys, false, false);
		System.out.println("token count=" + st.countTokens());
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			System.out.println("token=[" + token + "]");
		}

		System.out.println("");
		str = "abcd AB\tCD";
		String[] delimKeys2 = { "ab", "cd", " ", "\t" };
		st = new StringsTokenizer(str, delimKeys2, false, false);
		System.out.println("token count=" + st.countTokens());
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			System.out.println("token=[" + token + "]");
		}
	}

	private String srcString = null;
	private String[] delimKeys = null;
	private boolean returnDelims = false;

	private int strLength = -1;

	private StringPosition keyPosition = null;
	private int markCount = -1;

	/**
	 * index is the next match entry to examine, tokenIndex counts tokens handed out, and
	 * strPosition is where the next text token begins.
	 */
	private int index = -1;
	private int tokenIndex = -1;
	private int tokenSize = -1;
	private int strPosition = -1;

	/**
	 * bDelimToken is set after a text token, meaning the delimiter that ended it is still owed
	 * when returnDelims is on.
	 */
	private boolean bDelimToken = false;

	private boolean bCaseSensitive = false;

	public StringsTokenizer(String srcString, String[] delimKeys) {
		this(srcString, delimKeys, false);
	}

	public StringsTokenizer(String srcString, String[] delimKeys, boolean returnDelims) {
		this(srcString, delimKeys, returnDelims, true);
	}

	public StringsTokenizer(String srcString, String[] delimKeys, boolean returnDelims, boolean bCaseSensitive) {
		initialize(srcString, delimKeys, returnDelims, bCaseSensitive);
	}

	public int countTokens() {
		return tokenSize;
	}

	@Override
	public boolean hasMoreElements() {
		return hasMoreTokens();
	}

	public boolean hasMoreTokens() {
		// Tokens remain while fewer than tokenSize have been returned and either unread text is
		// left or a delimiter token is still pending.
		return (tokenSize > 0 && tokenIndex < tokenSize && (strPosition < strLength || returnDelims && bDelimToken));
	}

	private void initialize(String srcString, String[] delimKeys, boolean returnDelims, boolean bCaseSensitive) {
		this.srcString = srcString;
		strLength = srcString.length();

		keyPosition = new StringPosition();

		initialize(delimKeys, returnDelims, bCaseSensitive);
	}

	private void initialize(String[] delimKeys, boolean returnDelims, boolean bCaseSensitive) {
		this.delimKeys = delimKeys;
		this.returnDelims = returnDelims;
		this.bCaseSensitive = bCaseSensitive;

		keyPosition.clear();
		bDelimToken = false;

		// When the keys match, all cursors restart at the beginning of the source. tokenSize then
		// counts gap ranges plus one per valid match if delimiters are returned. With no match,
		// tokenSize is 1, for the whole source.
		if (StringPositioner.get(srcString, delimKeys, keyPosition, true, bCaseSensitive) > 0) {
			markCount = RangeChecker.markInnerRange(keyPosition.position, keyPosition.index, keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION);

			index = 0;
			tokenIndex = 0;
			strPosition = 0;

			tokenSize = RangeChecker.getGapRangeCount(keyPosition.position, keyPosition.index, keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION, strLength);

			if (this.returnDelims) {
				tokenSize += (keyPosition.count - markCount);
			}
		} else {
			tokenSize = 1;
			tokenIndex = 0;
		}
	}

	@Override
	public Object nextElement() {
		return nextToken();
	}

	public String nextToken() {
		String token = null;

		// No delimiter matched: the whole source is returned once, without using the match arrays.
		if (keyPosition.count == 0 && tokenIndex == 0) {
			token = srcString;
			++tokenIndex;
			return token;
		}

		if (returnDelims && bDelimToken) {
			// index was already advanced past the match that ended the previous text token, hence
			// index - 1.
			token = delimKeys[keyPosition.index[index - 1]];
			bDelimToken = false;
		} else {
			while (index < keyPosition.count && keyPosition.position[index] == StringPositioner.INVALID_POSTION) {
				++index;
			}

			if (index < keyPosition.count) {
				token = srcString.substring(strPosition, keyPosition.position[index]);
				strPosition = keyPosition.position[index] + keyPosition.width[keyPosition.index[index]];
			} else if (strPosition < strLength) {
				token = srcString.substring(strPosition);
				strPosition = strLength;
			}
			bDelimToken = true;
			++index;
		}

		// An empty text piece, as from two adjacent delimiters, is skipped by recursing. The
		// recursive call increments tokenIndex itself, so the empty piece is not counted.
		if (token != null && token.length() == 0 && hasMoreTokens()) {
			token = nextToken();
		} else {
			++tokenIndex;
		}

		return token;
	}

	public String nextToken(String[] delimKeys) {
		// Keeps the source and the current flags, clears the old matches and searches again with
		// the new keys.
		initialize(delimKeys, returnDelims, bCaseSensitive);
		return nextToken();
	}

	public String nextToken(String[] delimKeys, boolean returnDelims, boolean bCaseSensitive) {
		initialize(delimKeys, returnDelims, bCaseSensitive);
		return nextToken();
	}

}
