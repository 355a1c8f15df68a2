/*
 * Removes or thins out substrings: every occurrence of a string, repeated leading or trailing
 * copies, the first start-to-end span, or runs of a repeated string cut down to an allowed count,
 * either anywhere or only right after given key strings. Plain removal is done by StringReplacer
 * with empty replacements. The key-based variants widen their arguments into parallel arrays, with
 * one list of trim strings and one list of allowed counts per key, and feed the last
 * trimSequenceSameString overload. That overload finds keys with StringPositioner and skips
 * matches that RangeChecker invalidates.
 */
package com.hs.ja.string;

import com.hs.ja.lang.constants.Constants;
import com.hs.ja.number.RangeChecker;

public class StringTrimmer {

	public static String trim(String srcString, String trimStr) {
		// Every occurrence is replaced with the empty string, so it is removed.
		return StringReplacer.replaceAll(srcString, trimStr, "");
	}

	public static String trim(String srcString, String startString, String endString) {
		String delStartKeys[] = { startString };
		String delEndKeys[] = { endString };
		return StringReplacer.replace(srcString, null, null, delStartKeys, delEndKeys);
	}

	public static String trim(String srcString, String[] trimStrs) {
		// Unlike the other trims, this one returns null, not the source, when there is nothing to
		// trim. The loop fills one "" per trim string so that the two arrays passed to
		// StringReplacer line up.
		if (null == srcString || null == trimStrs || trimStrs.length == 0) {
			return null;
		}

		String[] repStrs = new String[trimStrs.length];
		for (int i = 0; i < trimStrs.length; ++i) {
			repStrs[i] = "";
		}

		return StringReplacer.replace(srcString, trimStrs, repStrs);
	}

	public static String trimCRLF(String srcString) // CR(13), LF(10) 제거
	{
		return trim(srcString, Constants.A_CR_LF);
	}

	public static String trimEndsWith(String srcString, String trimStr) {
		// The empty-trimStr guard is what keeps the loop finite, because endsWith("") is always
		// true. With "abcxx" and "x", two copies are cut, giving "abc".
		if (null == srcString || null == trimStr || trimStr.length() == 0) {
			return srcString;
		}

		int trimLen = trimStr.length();
		int srcLen = srcString.length();
		while (srcString.endsWith(trimStr)) {
			srcLen -= trimLen;
			srcString = srcString.substring(0, srcLen);
		}
		return srcString;
	}

	/**
	 * Both strings are searched from index 0 independently, and the span from the start string
	 * through the end of the end string is removed, so "a<b>c" with "<" and ">" gives "ac". If
	 * either string is missing, the source is returned unchanged.
	 */
	public static String trimFirstPattern(String srcString, String startString, String endString) {
		int fIdx = srcString.indexOf(startString);
		int eIdx = srcString.indexOf(endString);
		if (-1 != fIdx && -1 != eIdx) { // 둘다 찾음
			StringBuffer buffer = new StringBuffer(srcString.length());
			buffer.append(srcString.substring(0, fIdx));
			buffer.append(srcString.substring(eIdx + endString.length()));
			return buffer.toString();
		} else {
			return srcString;
		}
	}

	public static String trimSequenceSameString(String srcString, String trimStr) {
		return trimSequenceSameString(srcString, trimStr, true, 1);
	}

	public static String trimSequenceSameString(String srcString, String trimStr, boolean trimAll) {
		return trimSequenceSameString(srcString, trimStr, trimAll, 1);
	}

	/**
	 * Collapses each run of consecutive trimStr copies to at most allowSameCount copies. For
	 * "a---b" with "-" and a count of 1, the run at 1 extends to 4 with count 3, one "-" is kept
	 * and "a-b" results. A count of 0 or less drops runs entirely, and trimAll false stops after
	 * the first run. An empty trimStr returns the source, since indexOf("") would never advance.
	 */
	public static String trimSequenceSameString(String srcString, String trimStr, boolean trimAll, int allowSameCount) {
		if (srcString != null && trimStr != null && trimStr.length() > 0) {
			int srcLength = srcString.length(); // 문자열길이
			int trimSrcLength = trimStr.length(); // 찾고자하는 문자열의 길이
			StringBuffer retStringBuf = new StringBuffer(srcLength);
			String addString = null;
			int startLoc = 0;
			int endLoc = 0;
			int countLoc = 0;
			int countSameString = 0;
			while ((startLoc = srcString.indexOf(trimStr, countLoc)) != -1) // 찾고자 하는 문자열이 나오는 동안 루프..
			{
				countSameString = 1; // 현재 위치의 문자열은 최초 1개는 겹친것으로 치부함
				retStringBuf.append(srcString.substring(countLoc, startLoc));
				endLoc = startLoc + trimSrcLength;
				// 겹치는 문자열 체크..
				while (srcString.startsWith(trimStr, endLoc)) {
					endLoc += trimSrcLength;
					countSameString++;

				}
				if (allowSameCount > 0) {
					if (countSameString > allowSameCount) {
						addString = srcString.substring(startLoc, startLoc + (trimSrcLength * allowSameCount));
					} else {
						addString = srcString.substring(startLoc, endLoc);
					}
					retStringBuf.append(addString);
				}

				countLoc = endLoc;

				if (trimAll == false) {
					break;
				}
			}

			// LAST: 나머지문자열추가
			if (countLoc < srcLength) {
				retStringBuf.append(srcString.substring(countLoc));
			}
			return retStringBuf.toString();
		} else {
			return srcString;
		}

	}

	public static String trimSequenceSameString(String srcString, String[] keys, String[] trimStrs, int allowSameCount, boolean bCaseSensitive) {
		// Each trim string becomes its own one-element list, and every one gets the same allowed
		// count.
		String[][] newTrimStrs = new String[trimStrs.length][1];
		for (int i = 0; i < trimStrs.length; i++) {
			newTrimStrs[i][0] = trimStrs[i];
		}

		int[][] allowSameCounts = new int[trimStrs.length][1];
		for (int i = 0; i < trimStrs.length; i++) {
			allowSameCounts[i][0] = allowSameCount;
		}

		return trimSequenceSameString(srcString, keys, newTrimStrs, allowSameCounts, bCaseSensitive);

	}

	public static String trimSequenceSameString(String srcString, String[] keys, String[][] trimStrs, int allowSameCount, boolean bCaseSensitive) {
		int[][] allowSameCounts = new int[trimStrs.length][];
		for (int i = 0; i < trimStrs.length; i++) {
			allowSameCounts[i] = new int[trimStrs[i].length];
			for (int j = 0; j < trimStrs[i].length; j++) {
				allowSameCounts[i][j] = allowSameCount;
			}
		}

		return trimSequenceSameString(srcString, keys, trimStrs, allowSameCounts, bCaseSensitive);
	}

	public static String trimSequenceSameString(String srcString, String[] keys, String[][] trimStrs, int[][] allowSameCounts, boolean bCaseSensitive) {
		// keys, trimStrs and allowSameCounts are parallel by key position. Any null, no keys or a
		// length mismatch returns the source untouched.
		if (null == srcString || null == keys || null == trimStrs || null == allowSameCounts || 0 == keys.length || keys.length != trimStrs.length
				|| keys.length != allowSameCounts.length) {
			return srcString;
		}

		StringPosition keyPosition = new StringPosition();
		if (StringPositioner.get(srcString, keys, keyPosition, true, bCaseSensitive) <= 0) {
			return srcString;
		}

		// Entries that RangeChecker sets to INVALID_POSTION are skipped by the loop below.
		RangeChecker.markInnerRange(keyPosition.position, keyPosition.index, keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION);

		int slen = srcString.length();
		int strPos = 0;
		int index = 0;
		int newStrPos = 0;

		StringBuffer sb = new StringBuffer(slen);

		for (int i = 0; i < keyPosition.count; ++i) {
			if (keyPosition.position[i] != StringPositioner.INVALID_POSTION) {
				index = keyPosition.index[i];
				sb.append(srcString.substring(strPos, keyPosition.position[i]));
				sb.append(keys[index]);

				// 키 뒤에 이어지는 trim 문자열을 허용 개수만큼만 남김
				strPos = newStrPos = keyPosition.position[i] + keyPosition.width[index];
				// A key's trim strings are tried in order, and the first one whose lookup moves
				// the position ends the search. The text from the key's end up to that position is
				// left out of the result, while the key itself is always kept.
				for (int j = 0; j < trimStrs[index].length; j++) {
					newStrPos = StringPositioner.get(srcString, trimStrs[index][j], newStrPos, allowSameCounts[index][j]);
					if (strPos != newStrPos) {
						break;
					}
				}
				strPos = newStrPos;
			}
		}

		// Text after the last processed position is appended unchanged.
		sb.append(srcString.substring(strPos, slen));

		return sb.toString();
	}

	/**
	 * Leading copies are cut first, then trailing ones, so "xaxx" with "x" gives "a".
	 */
	public static String trimStartEndsWith(String srcString, String trimStr) {
		srcString = trimStartsWith(srcString, trimStr);
		srcString = trimEndsWith(srcString, trimStr);
		return srcString;
	}

	/**
	 * The same empty-string guard as trimEndsWith applies; startsWith("", idx) is always true. For
	 * "xxabc" with "x", idx reaches 2 and "abc" is returned.
	 */
	public static String trimStartsWith(String srcString, String trimStr) {
		if (null == srcString || null == trimStr || trimStr.length() == 0) {
			return srcString;
		}

		int trimLen = trimStr.length();
		int idx = 0;
		while (srcString.startsWith(trimStr, idx)) {
			idx += trimLen;
		}
		return srcString.substring(idx);
	}
}
