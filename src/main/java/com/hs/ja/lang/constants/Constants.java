/*
 * Holds shared character and string constants for XML escaping and plain text handling. Because it
 * is an interface, a class that implements it can use these names unqualified. The ES_ entities
 * match the raw characters kept as char (C_) and String (S_) forms, and the A_ arrays group
 * line-break sequences.
 */
package com.hs.ja.lang.constants;

public interface Constants {
    // XML escape 문자열     ( String 표시 )
    public static final String ES_SINGLE_QUOTE = "&#39;";
    public static final String ES_DOUBLE_QUOTE = "&quot;";
    public static final String ES_LESS_THAN    = "&lt;";
    public static final String ES_GREAT_THAN   = "&gt;";
    /**
     * An escaper that replaces characters one by one must handle the ampersand first, or the &
     * inside entities it already wrote would be escaped again.
     */
    public static final String ES_AMPERSAND    = "&amp;";

    // escape 문자                    ( char 표시 )
    public static final char C_SINGLE_QUOTE = '\'';
    public static final char C_DOUBLE_QUOTE = '"';
    public static final char C_LESS_THAN    =  '<';
    public static final char C_GREAT_THAN   =  '>';
    public static final char C_AMPERSAND    =  '&';
    public static final char C_PERCENT      =  '%';
    public static final char C_SHAP         =  '#';
    /**
     * The doubled backslash is only Java escape syntax; the value is a single backslash character,
     * as in S_BACKSLASH.
     */
    public static final char C_BACKSLASH    =  '\\';

    // 일반 문자                          ( char 표시 )
    public static final char C_TAB         = '\t';
    public static final char C_LINE_FEED   = '\n';
    public static final char C_CARRIAGE_RETURN = '\r';
    public static final char C_PLUS     = '+';
    public static final char C_SPACE    = ' ';
    public static final char C_UNDERSCORE = '_';
    public static final char C_EQUAL    = '=';
    public static final char C_COLON    = ':';

    // escape 문자열                  ( String 표시 )
    public static final String S_SINGLE_QUOTE = "'";
    public static final String S_DOUBLE_QUOTE = "\"";
    public static final String S_LESS_THAN    = "<";
    public static final String S_GREAT_THAN   = ">";
    public static final String S_AMPERSAND    = "&";
    public static final String S_PERCENT      = "%";
    public static final String S_SHAP         = "#";
    public static final String S_SLASH        = "/";
    public static final String S_BACKSLASH    = "\\";

    // 일반 문자열                          ( String 표시 )
    public static final String S_TAB         = "\t";
    public static final String S_LINE_FEED   = "\n";
    public static final String S_CARRIAGE_RETURN = "\r";
    public static final String S_PLUS     = "+";
    public static final String S_SPACE    = " ";
    public static final String S_UNDERSCORE = "_";
    public static final String S_EQUAL    = "=";
    public static final String S_COLON    = ":";

    // 여러 문자열
    public static final String[] A_CR_LF = {"\r","\n"};
    /**
     * Here the two-character "\r\n" comes after its parts, so a startsWith scan in array order
     * matches "\r" first; A_CRLF_LF lists "\r\n" first.
     */
    public static final String[] A_CR_LF_CRLF = {"\r","\n","\r\n"};
    public static final String[] A_CRLF_LF = {"\r\n","\n"};
}
