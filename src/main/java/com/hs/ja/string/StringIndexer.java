package com.hs.ja.string;

import com.hs.ja.number.RangeChecker;

/**
 * <pre>
 * Search and Return start position of a text string from a source string.
 * 
 * +-+ StringPositioner(String srcString, ...)
 *   +-+ StringIndexer(String srcString, String[] keys, ...)
 *     +-+ getMatchBlockIndexes(String srcString, String[] keys, ...)
 *       +-+ getMatchBlockIndexes(String srcString, String startKey, String endKey, ...)
 *        
 * 
 * </pre>
 * */
public class StringIndexer {

	//-----------------------------------------------------------------
	/**
	 * <pre>
	 * Return start position of a text string that are not included and in the range separated by keys
	 * </pre>
	 * @see indexOf
	 * */
	public static int indexNoneOf(String srcString, String[] keys, int index) {
		return indexNoneOf(srcString, keys, index, true, 0);
	}
	
	/**
	 * <pre>
	 * Return start position of a text string that are not included and in the range separated by keys
	 * </pre>
	 * @see indexOf
	 * */
	public static int indexNoneOf(String srcString, String[] keys, int index, int beginIndex) {
		return indexNoneOf(srcString, keys, index, true, beginIndex);
	}

	/**
	 * <pre>
	 * Return start position of a text string that are not included and in the range separated by keys
	 * </pre>
	 * @see indexOf
	 * */
	public static int indexNoneOf(String srcString, String[] keys, int index, boolean bCaseSensitive) {
		return indexNoneOf(srcString, keys, index, bCaseSensitive, 0);
	}
	
	/**
	 * <pre>
	 * Return start position of a text string that are not included and in the range separated by keys
	 * </pre>
	 * @see indexOf
	 * */
	public static int indexNoneOf(String srcString, String[] keys, int index, boolean bCaseSensitive, int beginIndex) {
		if (null == srcString || null == keys || keys.length == 0 || index <= 0) {
			return -1;
		}

		StringPosition keyPosition = new StringPosition();

		// The count must be positive: no key occurrences means no gaps can be reported.
		if (StringPositioner.get(srcString, keys, keyPosition, bCaseSensitive, beginIndex) > 0) {
			// Occurrences nested inside an outer key range are marked invalid so that only the
			// outermost ranges count.
			RangeChecker.markInnerRange(keyPosition.position, keyPosition.index, keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION);
			return RangeChecker.getGapStartPosition(keyPosition.position, keyPosition.index, keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION, srcString.length(), index);
		}
		
		return -1;
	}

	//-----------------------------------------------------------------
	/**
	 * <pre>
	 * Return start position of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * */
	public static int indexOf(String srcString, String[] keys, int index) {
		return indexOf(srcString, keys, index, true);
	}
	
	/**
	 * <pre>
	 * Return start position of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * */
	public static int indexOf(String srcString, String[] keys, int index, boolean bCaseSensitive) {
		return indexOf(srcString, keys, index, bCaseSensitive, 0);
	}

	/**
	 * <pre>
	 * Return start position of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * */
	public static int indexOf(String srcString, String[] keys, int index, boolean bCaseSensitive, int beginIndex) {
		if (null == srcString || null == keys || keys.length == 0 || index <= 0) {
			return -1;
		}

		StringPosition keyPosition = new StringPosition();

		if (StringPositioner.get(srcString, keys, keyPosition, bCaseSensitive, beginIndex) > 0) {
			// With a single key there is no range to nest inside, so every occurrence stays valid.
			if (keys.length > 1) {
				RangeChecker.markInnerRange(keyPosition.position, keyPosition.index, keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION);
			}
			int count = 0;
			for (int i = 0; i < keyPosition.count; i++) {
				if (keyPosition.position[i] != StringPositioner.INVALID_POSTION) {
					count++;
					// The index is one-based: 1 returns the first valid occurrence after inner
					// ranges are removed.
					if (index == count) {
						return keyPosition.position[i];
					}
				}
			}
		}
		
		return -1;
	}

	/**
	 * <pre>
	 * Return start position of a (single) text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int indexOf(String srcString, String key, int index, boolean bCaseSensitive, int beginIndex) {
		String[] keys = new String[1];
		keys[0] = key;
		
		return indexOf(srcString, keys, index, bCaseSensitive, beginIndex);
	}

	//-----------------------------------------------------------------
	/**
	 * <pre>
	 * Return start/end position of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String[] keys) {
		return getMatchBlockIndexes(srcString, keys, true, true, 0);
	}

	/**
	 * <pre>
	 * Return start/end position array of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String[] keys, int beginIndex) {
		return getMatchBlockIndexes(srcString, keys, true, true, beginIndex);
	}

	/**
	 * <pre>
	 * Return start/end position array of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String[] keys, boolean bCaseSensitive) {
		return getMatchBlockIndexes(srcString, keys, bCaseSensitive, true, 0);
	}

	/**
	 * <pre>
	 * Return start/end position array of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String[] keys, boolean bCaseSensitive, int beginIndex) {
		return getMatchBlockIndexes(srcString, keys, bCaseSensitive, true, beginIndex);
	}
	
	/**
	 * <pre>
	 * Return start/end position array of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String[] keys, boolean bCaseSensitive, boolean bIncludeKey) {
		return getMatchBlockIndexes(srcString, keys, bCaseSensitive, bIncludeKey, 0);
	}
	
	/**
	 * <pre>
	 * Return start/end position array of a text string that are not included in the range separated by keys and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String[] keys, boolean bCaseSensitive, boolean bIncludeKey, int beginIndex) {
		int[] indexes = new int[2];
		indexes[0] = indexes[1] = -1;
		
		// Exactly two keys are required, a start key and an end key; on any other input both
		// returned indexes stay -1.
		if (null == srcString || null == keys || keys.length == 0 || keys.length != 2) {
			return indexes;
		}

		StringPosition keyPosition = new StringPosition();

		if (StringPositioner.get(srcString, keys, keyPosition, bCaseSensitive, beginIndex) > 0) {
			RangeChecker.markInnerRange(keyPosition.position, keyPosition.index, keyPosition.width, keyPosition.count, StringPositioner.INVALID_POSTION);
			int startKeyCount = 0;
			int endKeyCount = 0;
			for (int i = 0; i < keyPosition.count; i++) {
				if (keyPosition.position[i] != StringPositioner.INVALID_POSTION) {
					// Start keys are counted so that nested start/end pairs balance; only the
					// first start key sets the block start.
					if (keyPosition.index[i] == 0) {
						if (0 == startKeyCount) {
							indexes[0] = keyPosition.position[i];
							if (bIncludeKey != true) {
								// The block start is moved past the start key when keys are
								// excluded, so the returned pair always marks a plain substring
								// range.
								indexes[0] += keyPosition.width[keyPosition.index[i]];
							}
						}
						startKeyCount++;
					}
					else if (keyPosition.index[i] == 1) {
						endKeyCount++;
						// The block closes when the end key count equals the start key count, so
						// for "(a(b)c)" the whole outer parentheses match.
						if (startKeyCount == endKeyCount) {
							indexes[1] = keyPosition.position[i];
							if (bIncludeKey == true) {
								// The end index is moved past the end key only when keys are
								// included; otherwise it points at the end key.
								indexes[1] += keyPosition.width[keyPosition.index[i]];
							}
							break;
						}
					}
				}
			}
		}
		
		return indexes;
	}

	/**
	 * <pre>
	 * Return start/end position array of a text string that are not included in the range separated by startKey/endKey and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String startKey, String endKey) {
		return getMatchBlockIndexes(srcString, startKey, endKey, true, true);
	}
	
	/**
	 * <pre>
	 * Return start/end position array of a text string that are not included in the range separated by startKey/endKey and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String startKey, String endKey, boolean bCaseSensitive) {
		return getMatchBlockIndexes(srcString, startKey, endKey, bCaseSensitive, true);
	}
	
	/**
	 * <pre>
	 * Return start/end position array of a text string that are not included in the range separated by startKey/endKey and nth(index) position
	 * </pre>
	 * @see indexNoneOf
	 * @see StringPositioner
	 * */
	public static int[] getMatchBlockIndexes(String srcString, String startKey, String endKey, boolean bCaseSensitive, boolean bIncludeKey) {
		String[] keys = new String[2];
		keys[0] = startKey;
		keys[1] = endKey;
		
		return getMatchBlockIndexes(srcString, keys, bCaseSensitive, bIncludeKey);
	}
	
}
