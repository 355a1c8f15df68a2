package com.hs.ja.net.http;

import com.hs.ja.util.Enumrator;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Request 정보안에 포함된 파라미터의 값과 Query String을 분석하여 키값으로 파라미터 값을 찾아낸다.<br/><br/>
 * <pre>
 * <code>
 * HttpParameter param = new HttpParameter(querystring);<br/>
 * 	if(param != null) { 
 * 		String param1 = param.getParameter("param1");<br/>
 * 		String param2 = param.getParameter("param2");<br/>
 * 		System.out.println("p1=[" + param1 + "]");<br/>
 * 		System.out.println("p2=[" + param2 + "]");<br/>
 * 	}<br/>
 * }
 * </code>
 * </pre>
 */
public class HttpParameter {
	/** Request에 대한 Query String 정보 즉 "param1=value1&param2=value" */
	private String queryString = null;
	/** Query String이 파라미터별로 파싱된 HashMap */
	private HashMap parameters = null;
	/** 파라미터의 인코딩 종류 */
	private String encoding = null;

	/**
	 * Create HttpParameter by default encoding(ISO-8859-1)
	 * @param queryString String Query string [param1=value1&param2=value]
	 * @throws UnsupportedEncodingException 지원하지 않는 Charset 예외
	 */
	public HttpParameter(String queryString) throws UnsupportedEncodingException {
		// With no encoding given, values are decoded as ISO-8859-1.
		this(queryString, "ISO-8859-1");
	}
	
	/**
	 * Create HttpParameter
	 * @param queryString String Query string [param1=value1&param2=value]
	 * @param encoding String 파라미터 인코딩 종류
	 * @throws UnsupportedEncodingException 지원하지 않는 Charset 예외
	 */
	public HttpParameter(String queryString, String encoding) throws UnsupportedEncodingException {
		this.queryString = queryString;
		this.encoding = encoding;
		parseParameters();
	}
	
	/**
	 * 각 파라메터를 파싱한다.<br/>
	 * Query String을 파라미터별로 분석하여 HashMap에 담는다.
	 * @throws UnsupportedEncodingException 지원하지 않는 Charset 예외
	 */
	private void parseParameters() throws UnsupportedEncodingException {
		// An existing map is reused and added to rather than replaced.
		HashMap results = parameters;
		if (results == null ) {
			results = new HashMap();
		}
		String kv = queryString;
		
		/** '?'문자가 있는 부분을 검색하여 시작 키값들로만 조합한다. 또한 잉여 문자열은 잘라낸다. */
		int spos = queryString.indexOf("?");
		// Only the text after the first '?' is parsed, so a full URL or a bare query string both
		// work.
		if( spos != -1 ) {
			kv = queryString.substring(spos+"?".length());
		}
		
		/** Query String을 '&'문자로 파싱하여 파라미터명에 대한 값들을 HashMap에 담는다. */
		ParameterUtil.parseParameters(results, kv, encoding);
		// The map holds String[] values for each parameter name.
		parameters = results;
	}
	
	/**
	 * Key의 파라미터 값을 반환한다.
	 * @param key String Request의 파라미터 이름
	 * @return String 일치하는 파라미터가 없을 경우 null을 반환한다.
	 */
	public String getParameter(String key) {
		String[] values = getParameterValues(key);
		if (null != values) {
			// Only the first value is returned; use getParameterValues for repeated names.
			return (values[ 0 ]);
		} else {
			return (null);
		}
	}

	/**
	 * Key의 파라미터 값을 반환한다.
	 * @param key String Request의 파라미터 이름
	 * @param defaultValue String 일치하는 파라미터가 없을 경우의 값
	 * @return String 일치하는 파라미터가 없을 경우 defaultValue를 반환한다.
	 */
	public String getParameter(String key, String defaultValue) {
		String result = getParameter(key);
		if(null == result) {
			// A parameter that is present but empty is not null, so the default is not used for
			// it.
			result = defaultValue;
		}
		return result;
	}
	
    /**
     * 파라미터 이름과 값(String[])을 담고 있는 Map을 반환한다.
     * @return Map Parameter를 담고 있는 HashMap
     */
	public Map getParameterMap() {
		// The live map is returned; changes made through it affect later lookups.
		return parameters;
	}

   /**
     * Request가 가진 파라미터 이름의 모든 Enumeration을 반환한다.
     * @return Enumeration 파라미터 이름들의 Enumeration
     */
	@SuppressWarnings("unchecked")
	public Enumeration getParameterNames() {
		// parameters is always set by the constructor, so this does not see a null map.
		return new Enumrator(parameters.keySet());
	}

	/**
	 * 파라미터 이름으로 파라미터 값 Array String[] 를 반환한다.<br/>
	 * @param key String 파라미터 key 명
	 * @return String[] key에 해당하는 해당하여 값이 한개인 경우도
	 *         String[1]인 String 배열을 반환한다.
	 */
	public String[] getParameterValues(String key) {
		// Values are stored as String[], so a single value is still an array of length 1.
		String[] results = (String[]) parameters.get(key);
        if (results != null) {
            return (results);
        } else {
            return (null);
        }
	}
}
