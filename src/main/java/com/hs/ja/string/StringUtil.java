package com.hs.ja.string;

import java.util.ArrayList;

/**
 * 문자열 배열 관련 공통 기능
 */
public class StringUtil {

	/**
	 * ArrayList의 값들을 순서대로 String[]로 변환한다.
	 */
	public static String[] convertArrayList2StringArray(ArrayList list) {
		// If an element is not a String, toArray throws ArrayStoreException.
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * null이 아닌 문자열 중 가장 긴 문자열의 길이를 반환한다. 없으면 0.
	 */
	public static int getMaxLength(String[] strings) {
		int maxLength = 0;
		// A null array ends the loop at once and also gives 0.
		for (int i = 0; null != strings && i < strings.length; i++) {
			if (null != strings[i] && strings[i].length() > maxLength) {
				maxLength = strings[i].length();
			}
		}
		return maxLength;
	}

	/**
	 * 모든 원소 배열에서 null이 아닌 가장 긴 문자열의 길이를 반환한다. 없으면 0.
	 */
	public static int getMaxLength(String[][] strings) {
		int maxLength = 0;
		for (int i = 0; null != strings && i < strings.length; i++) {
			// A null inner array counts as 0 through the one-dimensional overload.
			maxLength = Math.max(maxLength, getMaxLength(strings[i]));
		}
		return maxLength;
	}
}
