package com.hs.ja.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Query String 파싱 기능
 */
public class ParameterUtil {

	/**
	 * "name=value&name2=value2" 형태의 data를 파싱하여 이름별 String[] 값으로 map에 담는다.<br/>
	 * 이름과 값은 encoding으로 디코딩하고, 같은 이름이 반복되면 값을 뒤에 추가한다.
	 * '='가 없는 이름의 값은 ""이다.
	 */
	public static void parseParameters(HashMap map, String data, String encoding)
			throws UnsupportedEncodingException {
		String[] pairs = data.split("&");
		for (int i = 0; i < pairs.length; i++) {
			// Skips empty pairs, such as those from "a&&b" or a leading '&'.
			if (pairs[i].length() == 0) {
				continue;
			}
			// Only the first '=' splits a pair, so "a=b=c" gives name "a" and value "b=c".
			int idx = pairs[i].indexOf('=');
			String name = URLDecoder.decode((idx < 0) ? pairs[i] : pairs[i].substring(0, idx), encoding);
			String value = (idx < 0) ? "" : URLDecoder.decode(pairs[i].substring(idx + 1), encoding);

			String[] values = (String[]) map.get(name);
			if (null == values) {
				values = new String[] { value };
			} else {
				// A repeated name appends in input order: "x=1&x=2" gives {"1", "2"}.
				String[] newValues = new String[values.length + 1];
				System.arraycopy(values, 0, newValues, 0, values.length);
				newValues[values.length] = value;
				values = newValues;
			}
			map.put(name, values);
		}
	}
}
