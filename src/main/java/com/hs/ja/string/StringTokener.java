/*
 * Splits a string on one or more delimiter strings, or pulls out the text framed by start/end
 * delimiter pairs, and returns the pieces as an array or streams them to a Writer. Each public get
 * overload fills in defaults and forwards to one of two workers. Both workers have
 * StringPositioner record every match in a StringPosition (match position, which key matched, key
 * widths, match count), then walk the matches in order and skip entries equal to
 * StringPositioner.INVALID_POSTION. When a Writer is given, each piece is written followed by
 * writeInsStr, the writer is flushed and null is returned. When nothing matches, the private write
 * helper returns or writes the source unchanged.
 */
package com.hs.ja.string;

import com.hs.ja.number.NumberUtil;
import com.hs.ja.number.RangeChecker;

import java.io.IOException;
import java.io.Writer;

public class StringTokener {

	public static String[] divide(String srcString, String delimKey) {
		return divide(srcString, delimKey, 0);
	}

	/**
	 * Splits only at the first delimiter found at or after fromIndex; for example divide("k=v=w",
	 * "=") gives ["k", "v=w"]. Characters before fromIndex are dropped from the first piece, but
	 * when no delimiter is found the whole source is returned as one piece. A null or empty source
	 * gives null.
	 */
	public static String[] divide(String srcString, String delimKey, int fromIndex) {
		if (null == srcString || srcString.length() == 0) {
			return null;
		}

		String[] token = null;
		int idx = srcString.indexOf(delimKey, fromIndex);
		if (-1 != idx) {
			token = new String[2];
			token[0] = srcString.substring(fromIndex, idx);
			token[1] = srcString.substring(idx + delimKey.length());
		} else {
			token = new String[1];
			token[0] = srcString;
		}

		return token;
	}

	/**
	 * The key is wrapped in a one-element array, and the nested-match check is turned off because
	 * a single key has nothing to overlap with.
	 */
	public static String[] get(String srcString, String delimKey) {
		String[] delimKeys = { delimKey };
		return get(srcString, delimKeys, false, true, false, null, null);
	}

	public static String[] get(String srcString, String[] delimKeys) {
		return get(srcString, delimKeys, false, true, null, null);
	}

	public static String[] get(String srcString, String[] delimKeys, boolean bReturnDelims) {
		return get(srcString, delimKeys, bReturnDelims, true, null, null);
	}

	public static String[] get(String srcString, String[] delimKeys, boolean bReturnDelims, boolean bCaseSensitive) {
		return get(srcString, delimKeys, bReturnDelims, bCaseSensitive, null, null);
	}

	public static String[] get(String srcString, String[] delimKeys, boolean bReturnDelims, boolean bCaseSensitive, boolean bDupRangeCheck) {
		return get(srcString, delimKeys, bReturnDelims, bCaseSensitive, bDupRangeCheck, null, null);
	}

	/**
	 * The short array overloads and the writer overloads that take no bDupRangeCheck end up here,
	 * so they always run the nested-match check.
	 */
	public static String[] get(String srcString, String[] delimKeys, boolean bReturnDelims, boolean bCaseSensitive, Writer writer, String writeInsStr) {
		return get(srcString, delimKeys, bReturnDelims, bCaseSensitive, true, writer, writeInsStr);
	}

	public static String[] get(String srcString, String[] delimKeys, boolean bReturnDelims, boolean bCaseSensitive, boolean bDupRangeCheck, Writer writer,
			String writeInsStr) {
		// A null source gives null, while no keys or no match gives the whole source as one token,
		// or writes it to the writer.
		if (srcString == null) {
			return null;
		}

		if (delimKeys == null || delimKeys.length == 0) {
			return write(srcString, writer);
		}

		StringPosition keyPosition = new StringPosition();
		if (StringPositioner.get(srcString, delimKeys, keyPosition, bCaseSensitive) <= 0) {
			return write(srcString, writer);
		}

		int markCount = 0;
		// With several keys, one match can sit inside another, for example keys "ab" and "b" on
		// "ab". RangeChecker sets such entries to INVALID_POSTION and returns how many it set, and
		// that count is subtracted when the array is sized below.
		if (bDupRangeCheck && delimKeys.length > 1) {
			markCount = RangeChecker.markInnerRange(keyPosition.position, keyPosition.index, keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION);
		}

		if (writer != null) {
			try {
				int strPosition = 0;
				// Each valid match writes the text before it and then writeInsStr. The tail after
				// the last match is always written, even when empty, so the output ends with
				// writeInsStr. An IOException is rethrown unchecked, keeping only its message.
				for (int i = 0; i < keyPosition.count; ++i) {
					if (keyPosition.position[i] != StringPositioner.INVALID_POSTION) {
						writer.write(srcString.substring(strPosition, keyPosition.position[i]));
						writer.write(writeInsStr);
						strPosition = keyPosition.position[i] + keyPosition.width[keyPosition.index[i]];
					}
				}
				writer.write(srcString.substring(strPosition, srcString.length()));
				writer.write(writeInsStr);
				writer.flush();
			} catch (IOException ex) {
				throw new RuntimeException(ex.getMessage());
			}

			return null;
		}

		int strPosition = 0;
		int arrSize = 0;
		int slen = srcString.length();
		int lastPosition = NumberUtil.getLastValidPosition(keyPosition.position, keyPosition.count, StringPositioner.INVALID_POSTION);
		// bRemain is true when text follows the end of the last valid match. For "a,b," the last
		// comma ends at 4, which equals the length, so no trailing token is added. For "a,b,c" it
		// ends at 4 of 5, so "c" becomes a third token.
		boolean bRemain = slen > (keyPosition.position[lastPosition] + keyPosition.width[keyPosition.index[lastPosition]]); // 지정된 Key로 절단하고 남은 문자열이 있는지 여부
		if (bRemain) {
			arrSize = keyPosition.count + 1;
		} else {
			arrSize = keyPosition.count;
		}

		if (bReturnDelims) {
			// When delimiters are returned, each valid match adds one more slot for its key text.
			arrSize += (keyPosition.count - markCount);
		}

		String[] tokenArray = new String[arrSize - markCount];

		int tokenIdx = 0;
		for (int i = 0; i < keyPosition.count; ++i) {
			if (keyPosition.position[i] != StringPositioner.INVALID_POSTION) {
				// Text between adjacent matches may be empty and is kept, so ",a" gives ["", "a"].
				tokenArray[tokenIdx++] = srcString.substring(strPosition, keyPosition.position[i]);
				if (bReturnDelims)
					tokenArray[tokenIdx++] = delimKeys[keyPosition.index[i]];
				strPosition = keyPosition.position[i] + keyPosition.width[keyPosition.index[i]];
			}
		}

		if (bRemain) {
			tokenArray[tokenIdx] = srcString.substring(strPosition, slen);
		}

		return tokenArray;
	}

	public static String[] get(String srcString, String[] delimKeys, boolean bReturnDelims, Writer writer, String writeInsStr) {
		return get(srcString, delimKeys, bReturnDelims, true, writer, writeInsStr);
	}

	public static String[] get(String srcString, String[] delimKeys, Writer writer, String writeInsStr) {
		return get(srcString, delimKeys, false, true, writer, writeInsStr);
	}

	public static String[] get(String srcString, String[][] delimPairKeys, boolean bReturnDelims) {
		return get(srcString, delimPairKeys, bReturnDelims, true, null, null);
	}

	/**
	 * position holds where the opening key starts, and position2 is used as the start of the
	 * closing key. For "x[ab]y" with the pair {"[", "]"}, the range 1..4 yields "ab" without
	 * delimiters (start moved past "["), or "[ab]" with them (end moved past "]").
	 */
	public static String[] get(String srcString, String[][] delimPairKeys, boolean bReturnDelims, boolean bCaseSensitive, Writer writer, String writeInsStr) {
		if (srcString == null) {
			return null;
		}

		if (delimPairKeys == null || delimPairKeys.length == 0) {
			return write(srcString, writer);
		}

		StringPosition keyPosition = new StringPosition();
		if (StringPositioner.get(srcString, delimPairKeys, keyPosition, bCaseSensitive) <= 0) {
			return write(srcString, writer);
		}

		if (writer != null) {
			try {
				for (int i = 0; i < keyPosition.count; ++i) {
					if (keyPosition.position[i] != StringPositioner.INVALID_POSTION && keyPosition.position2[i] != StringPositioner.INVALID_POSTION) {
						int start = keyPosition.position[i];
						int end = keyPosition.position2[i];
						if (bReturnDelims) {
							end += delimPairKeys[keyPosition.index[i]][1].length();
						} else {
							start += delimPairKeys[keyPosition.index[i]][0].length();
						}
						writer.write(srcString.substring(start, end));
						writer.write(writeInsStr);
					}
				}
				writer.flush();
			} catch (IOException ex) {
				throw new RuntimeException(ex.getMessage());
			}
			return null;
		}

		// The array is sized to every match, so pairs that are skipped leave null entries at the
		// end.
		String[] tokenArray = new String[keyPosition.count];
		int tokenIdx = 0;
		for (int i = 0; i < keyPosition.count; ++i) {
			if (keyPosition.position[i] != StringPositioner.INVALID_POSTION && keyPosition.position2[i] != StringPositioner.INVALID_POSTION) {
				int start = keyPosition.position[i];
				int end = keyPosition.position2[i];
				if (bReturnDelims) {
					end += delimPairKeys[keyPosition.index[i]][1].length();
				} else {
					start += delimPairKeys[keyPosition.index[i]][0].length();
				}
				tokenArray[tokenIdx++] = srcString.substring(start, end);
			}
		}

		return tokenArray;
	}

	public static String[] get(String srcString, String[][] delimPairKeys, boolean bReturnDelims, Writer writer, String writeInsStr) {
		return get(srcString, delimPairKeys, bReturnDelims, true, writer, writeInsStr);
	}

	/**
	 * Without a writer, the source comes back as a one-element array. With a writer, the source is
	 * written and flushed and null is returned, matching the workers' writer mode.
	 */
	private static String[] write(String srcString, Writer writer) {
		if (writer == null) {
			String[] strArr = new String[1];
			strArr[0] = srcString;
			return strArr;
		}

		try {
			writer.write(srcString);
			writer.flush();
		} catch (Exception ex) {
			throw new RuntimeException(ex.getMessage());
		}
		return null;
	}

}
