package com.hs.ja.string;

/**
 * HTML 등에 사용하기 위한 텍스트들의 escape를 구현한 static 클래스
 */
public class StringEscaper
{
    /**
     * HTML에 보여줄 문자열에 escape를 적용한다.
     * 
     * @param szStr 변경대상문자열
     * @return escape가 적용된 결과
     */
    public static String escapeAmpersandSequence(String szStr)
    {
        // keys and reps pair up by index, so both arrays must keep the same length and order.
        char[]   keys = { '&', '\'', '\"', '<', '>' };
        String[] reps = { "&amp;", "&#39;", "&quot;", "&lt;", "&gt;" };
        return StringReplacer.replace(szStr, keys, reps);
    }

    /**
     * HTML의 태그 속성에 사용할 문자열에 escape를 적용한다.
     * 
     * @param szStr 변경대상문자열
     * @return escape가 적용된 결과
     */
    public static String escapeQuoteAmpersandSequence(String szStr)
    {
        // Only quotes are escaped; &, < and > pass through.
        char[]   keys = { '\'', '\"' };
        String[] reps = { "&#39;", "&quot;" };
        return StringReplacer.replace(szStr, keys, reps);
    }

    /**
     * JAVA의 문자열 Literal에서 사용할 문자열에 escape를 적용한다.
     * 
     * @param szStr 변경대상문자열
     * @return escape가 적용된 결과
     */
    public static String escapeSqeuence(String szStr)
    {
        // The backslash is a key too, so an input backslash becomes a doubled one in the literal.
        char[]   keys = { '\\', '\'', '\"', '\n', '\r', '\t' };
        String[] reps = { "\\\\", "\\\'", "\\\"", "\\n", "\\r", "\\t" };
        return StringReplacer.replace(szStr, keys, reps);
    }
    
    /**
     * 유니코드로 해석될 수 있는 HTML 태그에서 사용할 문자열에 escape를 적용한다.
     * xml 및 xsl 등을 생성시 사용한다.
     * @param szStr 변경대상문자열
     * @return String escape가 적용된 결과
     */
    public static String escapeUnicodeAmpersandSequence(String szStr)
    {
        char[]   keys = { '&', '\'', '\"', '<', '>' };
        String[] reps = { "&amp;", "&#39;", "&quot;", "&lt;", "&gt;" };
        return StringReplacer.replaceUnicode(szStr, keys, reps);
    }

    /**
     * URL Query String에서 사용할 문자열에 escape를 적용한다.
     * 
     * @param szStr 변경대상문자열
     * @return escape가 적용된 결과
     */
    public static String escapeURLHexSequence(String szStr)
    {
        // Only these three characters are percent-encoded; spaces, '%', '+' and everything else
        // pass through.
        char[]   keys = { '&', '=', ':' };
        String[] reps = { "%26", "%3D", "%3A" };
        return StringReplacer.replace(szStr, keys, reps);
    }

    /**
     * escape를 제거한다.
     * 
     * @param szStr 변경대상문자열
     * @return escape가 제거된 결과
     */
    public static String unescapeAmpersandSequence(String szStr)
    {
        // Reverses only the five entities that escapeAmpersandSequence produces; any other entity
        // stays as it is.
        String[] keys = { "&amp;", "&#39;", "&quot;", "&lt;", "&gt;" };
        char[]   reps = { '&', '\'', '\"', '<', '>' };
        return StringReplacer.replace(szStr, keys, reps);
    }

    /**
     * escape를 제거한다.
     * 
     * @param szStr 변경대상문자열
     * @return escape가 제거된 결과
     */
    public static String unescapeQuoteAmpersandSequence(String szStr)
    {
        String[] keys = { "&#39;", "&quot;" };
        char[]   reps = { '\'', '\"' };
        return StringReplacer.replace(szStr, keys, reps);
    }
}
