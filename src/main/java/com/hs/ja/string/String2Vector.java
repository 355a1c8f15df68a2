package com.hs.ja.string;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 문자열을 벡터로 변환한다.
 */
public final class String2Vector {

    /**
     * split the src string which delimited by the dleim (if there is no delim, then the src string will be put entirely).
     * if there is no valid token, then let it null.
     *
     * @param src source string to be splitted.
     * @param delim delimitor.
     */
    public static Vector convert(String src, String delim) {
        // The delimiter is matched as a literal string. Empty fields between delimiters are kept
        // but a trailing one is not: "a,,b," with "," gives "a", "", "b".
        if( src != null&& src.length() > 0) {
            Vector vResult = new Vector();
            int sIdx = 0;
            int eIdx = 0;
            // An empty delim splits nothing, so the whole src is put.
            while (delim.length() > 0 && (eIdx = src.indexOf(delim, sIdx)) >= 0) {
                vResult.addElement(src.substring(sIdx, eIdx));
                sIdx = eIdx + delim.length();
            }
            if (sIdx < src.length())
                vResult.addElement(src.substring(sIdx));
            if( vResult.size() > 0 ) return vResult;
        }
        return null;
    }

    /**
     * 문자열을 대소문자로 변환하여 Vector객체로 변환한다.
     * @param src String배열
     * @param upperCase 대문자로 변환할지 여부
     * @return 대소문자로 변환된 데이터
     */
    public static Vector convert(String[] src, boolean upperCase) {
        // A null array gives null. Null items are skipped, so the result can be an empty Vector.
        Vector result = null;
        if (null != src) {
            result = new Vector(src.length);
            String item = null;
            for (int i = 0; i < src.length; i++) {
                item = src[i];
                if( item != null ) {
                    if (upperCase)
                        item = item.toUpperCase();
                    result.addElement(item);
                }
            }
        }
        return result;
    }

    /**
     * split the src string which delimited by the dleim (if there is no delim, then the src string will be put entirely).
     * delims.<br>
     * @param src source string to be splitted
     * @param delims delims which are delimitors.
     */
    public static Vector convertWithMultiDelimiter(String src, String delims) {
        if( src != null&& src.length() > 0) {
            Vector result = new Vector();
            // Each char of delims is a delimiter, and empty tokens are dropped: "a,,b" with ","
            // gives "a", "b".
            StringTokenizer st = new StringTokenizer(src, delims);
            while (st.hasMoreTokens()) {
                result.addElement(st.nextToken());
            }
            if( result.size() > 0 ) return result;
        }
        return null;
    }

}
