package com.hs.ja.string;

import com.hs.ja.lang.constants.StringCase;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 문자열을 컬렉션으로 변환한다.
 */
public class String2Collection {

	/**
	 * String[] 배열을 Collection객체로 변환한다.
	 * @param src String배열
	 * @param stringCase 대소문자 변환옵션
	 * @return TO_LOWER_CASE면 모두 소문자로, TO_UPPER_CASE면 모두 대문자로 변환하고, 그 외에는 src를 그대로 담는다. src가 null이면 null.
	 */
	public static Collection convert(String[] src, StringCase stringCase) {
		Collection result = null;
		if (null != src) {
			result = new ArrayList(src.length);
			String item = null;
			for (int i = 0; i < src.length; i++) {
				item = src[i];
				// Null items are kept when no case option applies, but throw NullPointerException
				// when conversion is requested. Conversion uses the default locale.
				if (stringCase == StringCase.TO_LOWER_CASE) {
					item = item.toLowerCase();
				}
				else if (stringCase == StringCase.TO_UPPER_CASE) {
					item = item.toUpperCase();
				}
				result.add(item);
			}
		}
		return result;
	}

}
