package com.hs.ja.string;

import com.hs.ja.lang.IntegerData;

/**
 * <pre>
 * Get the text string within the range from a source string.
 * 
 * +-+ get(String srcString, ...)
 *   +-+ delete(String srcString, ...)
 *
 * </pre>
 * */
public class StringGetter {

	/**
	 * <pre>
	 * Delete text(char) in a source string by range
	 * </pre>
	 * @return Deleted string
	 * @see
	 * */
	public static String delete(String srcString, int beginIndex, int endIndex) {
		// Both indexes must be negative to return the source unchanged; a single negative index
		// falls through to substring and throws.
		if (beginIndex < 0 && endIndex < 0) {
			return srcString;
		}
		
		StringBuffer strBuffer = new StringBuffer();
		// A begin index of zero keeps no prefix, so only the text from the end index onward
		// remains; for "abcdef", 2, 4 the result is "ab" + "ef" = "abef".
		if (beginIndex > 0) {
			strBuffer.append(srcString.substring(0, beginIndex));
		}
		strBuffer.append(srcString.substring(endIndex));

		return strBuffer.toString();
	}

	/**
	 * <pre>
	 * Get a text(character) string within the range separated by tags
	 * </pre>
	 * @see
	 * */
	public static String get(String srcString, String tag, boolean bIncludeTag, boolean bBeforeString, IntegerData srcStartPosition) {
		// Null and the empty string both give null rather than an empty result.
		if (null == srcString || srcString.length() == 0) {
			return null;
		}
		
		int startPosition = 0;
		String returnStr = null;
		
		if (null != srcStartPosition) {
			startPosition = srcStartPosition.getIntegerData();
		}
		
		// The search starts at the caller's position, so repeated calls with the same IntegerData
		// walk forward through successive tags.
		int idx = srcString.indexOf(tag, startPosition);
		if (idx != -1) {
			int offset = 0;
			if (bBeforeString == true) {
				if (bIncludeTag == true) {
					offset = tag.length();
				}
				// The before-text starts at the start position, not at zero; for "a,b,c" from
				// position 2 with tag "," this gives "b" (or "b," with the tag included).
				returnStr = srcString.substring(startPosition, idx+offset);
			}
			else {
				if (bIncludeTag != true) {
					offset = tag.length();
				}
				// The after-text always runs to the end of the source; for "a,b" with tag "," it
				// is "b", or ",b" when the tag is included.
				returnStr = srcString.substring(idx + offset);
			}
			if (null != srcStartPosition) {
				// The position moves past the tag whichever branch ran, and is left unchanged when
				// no tag is found, so null with an unchanged position signals the end.
				srcStartPosition.setIntegerData(idx + tag.length());
			}
		}
		
		return returnStr;
	}

	/**
	 * <pre>
	 * Return the text string (begin tag exclusive, end tag exclusive)
	 * </pre>
	 * @see get
	 * */
	public static String get(String srcString, String startTag, String endTag) {
		return get(srcString, startTag, endTag, true, false);
	}

	/**
	 * <pre>
	 * Return the text string (begin tag exclusive, end tag exclusive)
	 * </pre>
	 * @see get
	 * */
	public static String get(String srcString, String startTag, String endTag, boolean bExactly) {
		return get(srcString, startTag, endTag, bExactly, false);
	}

	/**
	 * <pre>
	 * Return the text string between the begin tag and the end tag
	 * </pre>
	 * @see get
	 * */
	public static String get(String srcString, String startTag, String endTag, boolean bExactly, boolean bIncludeTag) {
		return get(srcString, startTag, endTag, bExactly, bIncludeTag, null);
	}

	/**
	 * <pre>
	 * Return the text string between the begin tag and the end tag
	 * </pre>
	 * @see get
	 * */
	public static String get(String srcString, String startTag, String endTag, boolean bExactly, boolean bIncludeTag, IntegerData srcStartPosition) {
		String returnStr = null;
		
		if (null == srcString) {
			return null;
		}
		
		int startPos = 0;
		if (null != srcStartPosition) {
			startPos = srcStartPosition.getIntegerData();
		}
		
		// The end tag is searched only after the whole start tag, so a start tag that also ends
		// with the end tag cannot match itself.
		int startIdx = srcString.indexOf(startTag, startPos);
		if (startIdx >= 0) {
			int tmpStartIdx = startIdx + startTag.length();
			if (bIncludeTag != true) {
				startIdx += startTag.length();
			}
			// The check is greater than zero rather than zero or more, but an end tag can never be
			// found at zero here because the search begins after the start tag.
			int endIdx = srcString.indexOf(endTag, tmpStartIdx);
			if (endIdx > 0) {
				if (null != srcStartPosition) {
					// The position is set past the end tag before the include-tag adjustment, so
					// the next call resumes after this block either way.
					srcStartPosition.setIntegerData(endIdx + endTag.length());
				}
				if (bIncludeTag == true) {
					endIdx += endTag.length();
				}
				// For "x[ab]y" with "[" and "]", this gives "ab", or "[ab]" when the tags are
				// included.
				returnStr = srcString.substring(startIdx, endIdx);
			}
			else {
				// When not exact, a missing end tag yields everything after the start tag, and the
				// position moves to the end of the source, so the next call finds nothing.
				if (bExactly != true) {
					if (null != srcStartPosition) {
						srcStartPosition.setIntegerData(srcString.length());
					}
					returnStr = srcString.substring(startIdx);
				}
			}
		}
		
		return returnStr;
	}

	/**
	 * <pre>
	 * Return the text(character) string after a matching tag
	 * </pre>
	 * @see get
	 * */
	public static String getAfterString(String srcString, String tag, boolean bIncludeTag) {
		return get(srcString, tag, bIncludeTag, false, null);
	}

	/**
	 * <pre>
	 * Return the text(character) string after a matching tag
	 * </pre>
	 * @see get
	 * */
	public static String getAfterString(String srcString, String tag, boolean bIncludeTag, IntegerData srcStartPosition) {
		return get(srcString, tag, bIncludeTag, false, srcStartPosition);
	}

	/**
	 * <pre>
	 * Return the text(character) string up to a matching tag
	 * </pre>
	 * @see get
	 * */
	public static String getBeforeString(String srcString, String tag, boolean bIncludeTag) {
		return get(srcString, tag, bIncludeTag, true, null);
	}

	/**
	 * <pre>
	 * Return the text(character) string up to a matching tag
	 * </pre>
	 * @see get
	 * */
	public static String getBeforeString(String srcString, String tag, boolean bIncludeTag, IntegerData srcStartPosition) {
		return get(srcString, tag, bIncludeTag, true, srcStartPosition);
	}

	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String startKey, String endKey) {
		return getMatchBlockString(srcString, startKey, endKey, true, true); 
	}

	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String startKey, String endKey, boolean bCaseSensitive) {
		return getMatchBlockString(srcString, startKey, endKey, bCaseSensitive, true); 
	}

	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String startKey, String endKey, boolean bCaseSensitive, boolean bIncludeKey) {
		String[] keys = new String[2];
		keys[0] = startKey;
		keys[1] = endKey;
		
		return getMatchBlockString(srcString, keys, bCaseSensitive, bIncludeKey); 
	}

	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String[] keys) {
		return getMatchBlockString(srcString, keys, true, true, 0);
	}

	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String[] keys, boolean bCaseSensitive) {
		return getMatchBlockString(srcString, keys, bCaseSensitive, true, 0);
	}

	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String[] keys, boolean bCaseSensitive, boolean bIncludeKey) {
		return getMatchBlockString(srcString, keys, bCaseSensitive, bIncludeKey, 0);
	}
	
	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String[] keys, boolean bCaseSensitive, boolean bIncludeKey, int beginIndex) {
		int[] indexes = StringIndexer.getMatchBlockIndexes(srcString, keys, bCaseSensitive, bIncludeKey, beginIndex);
		int start = -1;
		int end = -1;
		
		// The first two non-negative values are taken as start and end; if either stays -1 the
		// block is incomplete and null is returned.
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i] >= 0){
				if (start >= 0) {
					end = indexes[i];
					break;
				}
				else {
					start = indexes[i];
				}
			}
		}
		if (start >= 0 && end >= 0) {
			return srcString.substring(start, end);
		}
		return null;
	}

	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String[] keys, boolean bCaseSensitive, int beginIndex) {
		return getMatchBlockString(srcString, keys, bCaseSensitive, true, beginIndex);
	}

	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see reverseGet
	 * */
	public static String getMatchBlockString(String srcString, String[] keys, int beginIndex) {
		return getMatchBlockString(srcString, keys, true, true, beginIndex);
	}

	//-----------------------------------------------------------------
	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see get
	 * */
	public static String reverseGet(String srcString, String startTag, String endTag, boolean bExactly, boolean bIncludeTag) {
		return reverseGet(srcString, startTag, endTag, bExactly, bIncludeTag, null);
	}
	
	/**
	 * <pre>
	 * Get a text string within the range of a substring of another string 
	 * </pre>
	 * @return null or matched string
	 * @see get
	 * */
	public static String reverseGet(String srcString, String startTag, String endTag, boolean bExactly, boolean bIncludeTag, IntegerData srcStartPosition) {
		String returnStr = null;

		if (null == srcString) {
			return null;
		}
		
		// With no position given, the search begins at the end of the source and moves backwards.
		int startPos = srcString.length();
		if (null != srcStartPosition) {
			startPos = srcStartPosition.getIntegerData();
		}
		
		// Here the start tag is the later one in the text; the end tag is searched for before it,
		// so the result lies between them.
		int startIdx = srcString.lastIndexOf(startTag, startPos);
		if (startIdx >= 0) {
			// The end tag has to end at or before the start tag, so the two never overlap, as in
			// the forward case.
			int endIdx = srcString.lastIndexOf(endTag, startIdx - endTag.length());
			if (endIdx >= 0) {
				if (null != srcStartPosition) {
					// The position is set to where the end tag begins, so the next backward call
					// looks for a start tag at or before that point.
					srcStartPosition.setIntegerData(endIdx);
				}
				if (bIncludeTag != true) {
					endIdx += endTag.length();
				}
				else {
					startIdx += startTag.length();
				}
				returnStr = srcString.substring(endIdx, startIdx);
			}
			else {
				if (bExactly != true) {
					if (null != srcStartPosition) {
						srcStartPosition.setIntegerData(0);
					}
					returnStr = srcString.substring(0, startIdx);
				}
			}
		}
		
		return returnStr;
	}

	/*
	 * <pre>
	 * 문자열에서 delimiter에 해당하는 문자열로부터 인덱스로 branch한 위치에 있는 String을 얻는다.
	 * </pre>
	 * @return null or matched string
	 * @see
	 **/
	public static String getBeforeString(String srcString, String delimiter, int index) {
		String subString = null;
		
		if (null != srcString) {
			int idx = 0;
			// The index is one-based, so index 1 skips no delimiters and returns the first field;
			// for "a|b|c" with "|" and 2 the result is "b".
			for (int i = 0; i < index - 1; i++) {
				idx = srcString.indexOf(delimiter, idx);
				if (-1 == idx) {
					break;
				}
				idx += delimiter.length();
			}
			// If there are too few delimiters, idx becomes -1 and the result is null.
			if (-1 != idx) {
				int idx2 = srcString.indexOf(delimiter, idx);
				if (-1 != idx2) {
					subString = srcString.substring(idx, idx2);
				}
				else {
					subString = srcString.substring(idx);
				}
			}
		}
		
		return subString;
	}
	
	/*
	 * <pre>
	 * 문자열에서 delimiter에 해당하는 문자열로부터 인덱스로 branch한 위치에 있는 String을 얻는다.
	 * </pre>
	 * @return null or matched string
	 * @see
	 **/
	public static String getAfterString(String srcString, String delimiter, int index) {
		String subString = null;
		
		if (null != srcString) {
			int idx = 0;
			// This version skips index delimiters, so the index is zero-based; for "a|b|c" with
			// "|" and 2 the result is "c".
			for (int i = 0; i < index; i++) {
				idx = srcString.indexOf(delimiter, idx);
				if (-1 == idx) {
					break;
				}
				idx += delimiter.length();
			}
			if (-1 != idx) {
				int idx2 = srcString.indexOf(delimiter, idx);
				if (-1 != idx2) {
					subString = srcString.substring(idx, idx2);
				}
				else {
					subString = srcString.substring(idx);
				}
			}
		}
		
		return subString;
	}
	
}
