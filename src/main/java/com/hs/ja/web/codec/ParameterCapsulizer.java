/*
 * Provides static helpers that URL-encode and decode request parameter strings, and that filter or
 * test them against allow and deny patterns. Encoding uses the shared encodeCharacter charset;
 * encode adds the encodeHeader prefix and decode checks for it. The allow, disallow and escape
 * methods return the input with matched parts removed or replaced. The test methods return -1 for
 * unusable input, and otherwise a count where any value above 0 signals rejected content.
 * allowString and testString take a keyword or a {{...}}-wrapped composite and pass it to the
 * per-type helpers; a non-empty pattern that is no keyword is used as a regex.
 */
package com.hs.ja.web.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, so settings changed through the setters apply to every caller in the
 * process at once.
 */
public class ParameterCapsulizer {

    /**
     * Charset name used by every URL encode and decode call; an unsupported name surfaces from
     * those calls as ParameterCapsulizeException.
     */
    private static String encodeCharacter = "UTF-8";

    /**
     * Prefix that encode writes in front of its output and that decode requires before decoding,
     * so both sides must see the same value for a round trip.
     */
    private static char[] encodeHeader = {};

    /**
     * Regex alternation of tag names spliced into Regex4RiskyHtmlTags; the a([\\s+]) entry
     * requires whitespace or a plus sign right after the a.
     */
    private static String riskyHtmlTags = "script|embed|object|applet|frameset|base|basefont|form|input|img|frame|iframe|meta|link|style|a([\\s+])" +
            "|XSS";

    public static String getEncodeCharacter() {
        return encodeCharacter;
    }

    public static void setEncodeCharacter(String encodeCharacter) {
        ParameterCapsulizer.encodeCharacter = encodeCharacter;
    }

    public static String getRiskyHtmlTags() {
        return riskyHtmlTags;
    }

    /**
     * Only updates this field: Regex4RiskyHtmlTags was concatenated from it during class
     * initialization and keeps the value present at that time.
     */
    public static void setRiskyHtmlTags(String riskyHtmlTags) {
        ParameterCapsulizer.riskyHtmlTags = riskyHtmlTags;
    }

    /*
     * URLEncode関連
     * */
    //URLEncode
    public static String urlEncode(String string) throws ParameterCapsulizeException {
        // A null input is returned as null without encoding. Example: with UTF-8, "a b&c" becomes
        // "a+b%26c", since a space becomes + and & becomes %26.
        String encodedString = string;
        if (null != string) {
            try {
                //URLEncode
                encodedString = URLEncoder.encode(string, encodeCharacter);
            } catch (UnsupportedEncodingException e) {
                // Wraps the checked charset failure so that callers only handle
                // ParameterCapsulizeException.
                throw new ParameterCapsulizeException(e);
            }
        }
        return encodedString;
    }

    //URLDecode
    public static String urlDecode(String string) throws ParameterCapsulizeException {
        String decodedString = string;
        if (null != string) {
            try {
                string = string.replaceAll("", "");
                try {
                    // Text that URLDecoder rejects, such as a percent sign not followed by two hex
                    // digits as in "%zz", throws IllegalArgumentException and is handed to
                    // HexDecimalEncoding.decode instead.
                    decodedString = URLDecoder.decode(string, encodeCharacter);
                } catch (IllegalArgumentException e) {
                    //URLDecoderで解釈できないときは16進表記としてdecode
                    decodedString = HexDecimalEncoding.decode(string);
                }
            } catch (UnsupportedEncodingException e) {
                throw new ParameterCapsulizeException(e);
            }
        }
        return decodedString;
    }


    //URLEncode判定あり
    public static String urlEncode(String string, boolean needEncode) throws ParameterCapsulizeException {
        // With the flag false the input is returned untouched, including null.
        if (needEncode) {
            string = urlEncode(string);
        }
        return string;
    }

    //URLDecode判定あり
    public static String urlDecode(String string, boolean needDecode) throws ParameterCapsulizeException {
        if (needDecode) {
            string = urlDecode(string);
        }
        return string;
    }

    /*
     * Encode関連
     * */
    //Encode
    public static String encode(String string) throws ParameterCapsulizeException {
        String encodedString = string;
        // Null and empty strings are returned unchanged, so encode never emits the header on its
        // own.
        if (null != string && string.length() > 0) {
            try {
                //URLEncode
                encodedString = URLEncoder.encode(string, encodeCharacter);
                // The capacity is only a sizing hint; StringBuffer grows if the header needs more
                // room.
                StringBuffer buffer = new StringBuffer(encodedString.length() + 10);
                buffer.append(encodeHeader);			//ヘッダ付加
                buffer.append(encodedString);
                encodedString = buffer.toString();
            } catch (UnsupportedEncodingException e) {
                throw new ParameterCapsulizeException(e);
            }
        }
        return encodedString;
    }

    //Encode判定あり
    public static String encode(String string, boolean useEncode) throws ParameterCapsulizeException {
        // Lets callers switch encoding off per call without branching themselves.
        if (useEncode) {
            return encode(string);
        } else {
            return string;
        }
    }


    /*Decode System*/
    private static boolean compareHeaders(char[] header1, char[] header2) {
        // Starts as true and flips to false only when both arrays are non-null, equally long and
        // differ at some index; the loop stops at the first mismatch.
        boolean ret = true;
        if (null != header1 && null != header2 && header1.length == header2.length) {
            for (int i = 0; i < header1.length; i++) {
                if (header1[i] != header2[i]) {
                    ret = false;
                    break;
                }
            }
        }
        return ret;
    }

    //Decode
    public static String decode(String string) throws ParameterCapsulizeException {
        String decodedString = string;
        // The input must be strictly longer than the header, so a string that is the header alone,
        // or shorter, is returned as is.
        if (null != string && string.length() > encodeHeader.length) {
            char[] header = new char[encodeHeader.length];
            // Copies the first header-length chars of the input so that they can be compared with
            // encodeHeader.
            decodedString.getChars(0, encodeHeader.length, header, 0);
            if (compareHeaders(encodeHeader, header)) {
                // Only the part after the prefix is decoded; when compareHeaders reports a
                // mismatch, the whole input is returned unchanged.
                String encoded = string.substring(encodeHeader.length);
                try {
                    try {
                        decodedString = URLDecoder.decode(encoded, encodeCharacter);
                    } catch (IllegalArgumentException e) {
                        //URLDecoderで解釈できないときは16進表記としてdecode
                        decodedString = HexDecimalEncoding.decode(encoded);
                    }
                } catch (UnsupportedEncodingException e) {
                    throw new ParameterCapsulizeException(e);
                }
            }
        }
        return decodedString;
    }


    //許可文字列
    public final static String Regex4Word = "";
    public final static String Regex4WordHyphen = "";
    public final static String Regex4WordWhitespace = "";
    public final static String Regex4Numeric = "";
    public final static String Regex4Alphabet = "";
    public final static String Regex4NumericAlphabet = "";
    public final static String Regex4Date = "";
    public final static String Regex4Color = "";
    public final static String Regex4ID = "";
    public final static String Regex4Style = "";
    public final static String Regex4TestWord = "";
    public final static String Regex4TestWordHyphen = "";
    public final static String Regex4TestWordWhitespace = "";
    public final static String Regex4TestNumeric = "";
    public final static String Regex4TestAlphabet = "";
    public final static String Regex4TestNumericAlphabet = "";
    public final static String Regex4TestDate = "";
    public final static String Regex4TestColor = "";
    public final static String Regex4TestID = "";
    public final static String Regex4TestServletPath = "";

    //許可文字列(許可なし)
    public final static String Regex4HtmlTags = "";
    public final static String Regex4HarardCharacters = "";
    public final static String Regex4HtmlTagsWithOnEvent = "";
    //script以外のon属性及び防護用のscript関数定義
    public final static String Regex4OnEvent = ""
            + "[\"'](?:(?!(?i:on))[\\s\\S])*(?i:on)[^=]*=[^\"']*[\"']|"
            + "[\");]*(alert[\\s]*\\([0-9][0-9]*\\))[\\s]*[/]*";

    /**
     * Built once at class initialization by concatenating riskyHtmlTags into several alternation
     * pieces; static fields initialize in textual order, which is why riskyHtmlTags above is
     * already set when this runs.
     */
    public final static String Regex4RiskyHtmlTags =
            ""
                    + riskyHtmlTags + ""
                    + riskyHtmlTags + ")>"
                    + "|"
                    + riskyHtmlTags + ""
                    + "|"
                    + "";

    /**
     * Matches select, whitespace, any text, from, whitespace and a following non-space token, with
     * case-insensitive keywords; e.g. "SELECT name FROM users" matches as a whole.
     */
    public final static String Regex4SqlQuerySelect = "(?i:select)[\\s\\n]+.+(?i:from)+[\\s\\n]+[^\\s]+";
    /**
     * Matches delete from followed by whitespace and a table token.
     */
    public final static String Regex4SqlQueryDelete = "(?i:delete)[\\s\\n]+(?i:from)[\\s\\n]+[^\\s]+";
    /**
     * Matches insert, whitespace, into, any text and values, then everything up to the first
     * closing parenthesis plus any run of closing parentheses.
     */
    public final static String Regex4SqlQueryInsert = "(?i:insert)[\\s\\n]+(?i:into).+(?i:values)[^)]*[)]*";
    /**
     * Matches update, a token, whitespace, set, and everything up to and including the following
     * equals signs.
     */
    public final static String Regex4SqlQueryUpdate = "(?i:update)[\\s\\n]+[^\\s]*[\\s]+(?i:set)[^=]*[=]+";
    /**
     * Alternation of the four statement regexes; a match anywhere in the input is deleted by
     * disallowSQLQuery and counted by testSQLQuery.
     */
    public final static String Regex4SqlQuery =
            Regex4SqlQuerySelect
                    + "|" + Regex4SqlQueryDelete
                    + "|" + Regex4SqlQueryInsert
                    + "|" + Regex4SqlQueryUpdate;

    /*
     * Word
     * */
    //許可文字
    public static String allowWord(String string) {
        if (null != string) {
            // Deletes every match of the allow regex, so the result keeps only the text that does
            // not match.
            string = string.replaceAll(Regex4Word, "");
        }
        return string;
    }

    //文字列テスト
    public static int testWord(String string) {
        // Returns -1 for null; otherwise the number of chars left after deleting all matches of
        // the test regex, so 0 means the whole string was made of matches, and a positive count is
        // the number of leftover chars.
        int rc = -1;		//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestWord, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testWord(String[] strings) {
        // Returns the first positive result without testing the rest; if none is positive it
        // returns the last element's result (0 or -1), and -1 for an empty array. E.g. results 0,
        // 2, 5 return 2.
        int rc = -1;		//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testWord(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * WordHyphen
     * */
    //許可文字
    public static String allowWordHyphen(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4WordHyphen, "");
        }
        return string;
    }

    //文字列テスト
    public static int testWordHyphen(String string) {
        int rc = -1;		//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestWordHyphen, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testWordHyphen(String[] strings) {
        // Same first-positive rule as the other array tests, with testWordHyphen on each element.
        int rc = -1;		//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testWordHyphen(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    //ServletPath文字列テスト
    public static int testServletPath(String string) {
        // Same result convention as testWord, counting the chars left after removing matches of
        // Regex4TestServletPath.
        int rc = -1;		//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestServletPath, "");
            rc = string.length();
        }
        return rc;
    }

    //ServletPath文字列テスト
    public static int testServletPath(String[] strings) {
        int rc = -1;		//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testServletPath(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * WordWithspace
     * */
    //許可文字
    public static String allowWordWhitespace(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4WordWhitespace, "");
        }
        return string;
    }

    //文字列テスト
    public static int testWordWhitespace(String string) {
        int rc = -1;		//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestWordWhitespace, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testWordWhitespace(String[] strings) {
        int rc = -1;		//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testWordWhitespace(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * Numeric
     * */
    //許可文字
    public static String allowNumeric(String string) {
        // The literal text null, in any letter case, is passed through untouched, like a real
        // null.
        if ((null != string) && (!string.equalsIgnoreCase("null"))) {
            string = string.replaceAll(Regex4Numeric, "");
        }
        return string;
    }

    //文字列テスト
    public static int testNumeric(String string) {
        int rc = -1;		//許可しない文字
        // The literal text null, in any case, yields -1, the same as a real null, so a string
        // "NULL" is never counted as numeric.
        if ((null != string) && (!string.equalsIgnoreCase("null"))) {
            string = string.replaceAll(Regex4TestNumeric, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testNumeric(String[] strings) {
        int rc = -1;		//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testNumeric(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * Alphabet
     * */
    //許可文字
    public static String allowAlphabet(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4Alphabet, "");
        }
        return string;
    }

    //文字列テスト
    public static int testAlphabet(String string) {
        // Same convention: -1 for null, otherwise the count of chars left after the test regex
        // removes its matches.
        int rc = -1;	//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestAlphabet, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testAlphabet(String[] strings) {
        int rc = -1;	//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testAlphabet(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * NumericAlphabet
     * */
    //許可文字
    public static String allowNumericAlphabet(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4NumericAlphabet, "");
        }
        return string;
    }

    //文字列テスト
    public static int testNumericAlphabet(String string) {
        int rc = -1;	//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestNumericAlphabet, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testNumericAlphabet(String[] strings) {
        int rc = -1;	//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testNumericAlphabet(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * Date
     * */
    //許可文字
    public static String allowDate(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4Date, "");
        }
        return string;
    }

    //文字列テスト
    public static int testDate(String string) {
        // Same convention, applied with Regex4TestDate.
        int rc = -1;		//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestDate, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testDate(String[] strings) {
        int rc = -1;		//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testDate(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * Color
     * */
    //許可文字
    public static String allowColor(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4Color, "");
        }
        return string;
    }

    //文字列テスト
    public static int testColor(String string) {
        int rc = -1;		//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestColor, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testColorName(String[] strings) {
        // Runs testColor on each element and returns the first positive count, or the last result
        // if none is positive.
        int rc = -1;		//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testColor(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * Id
     * */
    //許可文字
    public static String allowId(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4ID, "");
        }
        return string;
    }

    //文字列テスト
    public static int testId(String string) {
        // Same convention, applied with Regex4TestID.
        int rc = -1;		//許可しない文字
        if (null != string) {
            string = string.replaceAll(Regex4TestID, "");
            rc = string.length();
        }
        return rc;
    }

    //文字列テスト
    public static int testId(String[] strings) {
        int rc = -1;		//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testId(strings[i]);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }


    /*
     * HtmlTag
     * */
    //リスキーなHtmlTag許可なし
    public static String disallowRiskyHtmlTag(String string) {
        // Deletes every match of the risky-tag regex assembled from riskyHtmlTags at class load.
        if (null != string) {
            string = string.replaceAll(Regex4RiskyHtmlTags, "");
        }
        return string;
    }

    //HtmlTag全許可なし
    public static String disallowAllHtmlTag(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4HtmlTags, "");
        }
        return string;
    }

    //Tagには所定値があるためリスキーな値呼びタグ判定
    public static String disallowRiskyValue(String string) {
        // Runs three passes in order. First it deletes Regex4RiskyHtmlTags matches. Then it
        // deletes Regex4OnEvent matches: one branch takes a quoted run containing on (any case),
        // then =, up to the next quote; the other takes alert( digits ) calls with nearby quote,
        // parenthesis, semicolon, space and slash chars. Last comes the style check.
        if (null != string) {
            //script系
            string = string.replaceAll(Regex4RiskyHtmlTags, "");
            //script関数
            string = string.replaceAll(Regex4OnEvent, "");
            //style属性
            String checked = string.replaceAll(Regex4HtmlTagsWithOnEvent, "");
            // The style= search runs on a lower-cased copy with Regex4HtmlTagsWithOnEvent matches
            // removed, so STYLE= also counts, yet the hazard removal below is applied to the full
            // string.
            if (-1 < checked.toLowerCase().indexOf(
                    "style=")) {
                string = string.replaceAll(Regex4HarardCharacters, "");
            }
        }
        return string;
    }


    //Tagには所定値があるためリスキーなスクリプトタグ判定
    public static int testRiskyValue(String string) {
        int rc = -1;		//許可しない文字
        // Reuses disallowRiskyValue and measures how much it removed; a null input gives a null
        // result and so -1.
        String stripped = disallowRiskyValue(string);
        if (null != stripped) {
            if (stripped.equals(string)) {
                rc = 0;			//文字列として不都合はない
            } else {
                // Removal only shortens the string, so this is the number of chars deleted; e.g. a
                // 30-char input stripped to 18 chars gives 12.
                rc = string.length() - stripped.length();
            }
        }
        return rc;
    }

    //SQLQuery不許可
    public static String disallowSQLQuery(String string) {
        if (null != string) {
            string = string.replaceAll(Regex4SqlQuery, "");
        }
        return string;
    }


    //SQLQuery 判定文字列テスト
    public static int testSQLQuery(String string) {
        int rc = -1;		//許可しない文字
        // Example: "id=1 SELECT a FROM t" (20 chars) loses "SELECT a FROM t" (15 chars), leaving
        // "id=1 ", so rc is 15; input with no match gives 0.
        String stripped = disallowSQLQuery(string);
        if (null != stripped) {
            if (stripped.equals(string)) {
                rc = 0;			//文字列として不都合はない
            } else {
                rc = string.length() - stripped.length();
            }
        }
        return rc;
    }


    //全許可なし
    public static String escapeHtmlTagCharacters(String string) {
        // Deletes every < and >, so no tag can be opened or closed in the output.
        if (null != string) {
            string = string.replaceAll("<", "");
            string = string.replaceAll(">", "");
        }
        return string;
    }

    /*
     * 記号許可なし
     * escapeHtmlBrokeCharacters
     * */
    public static String escapeHtmlBrokeCharacters(String string) {
        if (null != string) {
            string = string.replaceAll("<", "");
            string = string.replaceAll(">", "");
            // The ampersand pass runs before quotes become &quot; and &#39;, so the ampersands in
            // those entities survive; swapping the order would strip them.
            string = string.replaceAll("&", "");
            string = string.replaceAll("\"", "&quot;");
            string = string.replaceAll("'", "&#39;");
        }
        return string;
    }


    /**
     * {{}}の剥取
     * */
    private static String[] getPatterns(String pattern) {
        // Returns null when the pattern is not wrapped in {{ and }}, which callers take as meaning
        // a single pattern.
        String[] tokens = null;
        if (null != pattern
                && pattern.startsWith("{{")
                && pattern.endsWith("}}")) {
            //{{}}の削除
            pattern = pattern.substring(2, pattern.length() - 2);
            //複数指定の可能性あり、区切って個別の判定をする
            tokens = pattern.split("");
        }
        return tokens;
    }


    /**
     * allowSinglePatternString
     *
     * */
    public static String allowSinglePatternString(String string, String pattern) {
        // Null or empty input and a null pattern return the input unchanged. Keywords are compared
        // case-insensitively in fixed order, and the first hit wins. Any other non-empty pattern
        // is used as a regex and its matches are deleted; e.g. pattern [0-9] turns "a1b2" into
        // "ab".
        if (null != pattern && null != string && string.length() > 0) {
            if ("Word".equalsIgnoreCase(pattern)) {
                string = allowWord(string);
            } else if ("WordHyphen".equalsIgnoreCase(pattern)) {
                //ハイフン許容
                string = allowWordHyphen(string);
            } else if ("WordWhitespace".equalsIgnoreCase(pattern)) {
                //スペース許容
                string = allowWordWhitespace(string);
            } else if ("Numeric".equalsIgnoreCase(pattern)) {
                string = allowNumeric(string);
            } else if ("Alphabet".equalsIgnoreCase(pattern)) {
                string = allowAlphabet(string);
            } else if ("NumericAlphabet".equalsIgnoreCase(pattern)
                    || "AlphabetNumeric".equalsIgnoreCase(pattern)) {
                string = allowNumericAlphabet(string);
            } else if ("Date".equalsIgnoreCase(pattern)) {
                string = allowDate(string);
            } else if ("Color".equalsIgnoreCase(pattern)) {
                string = allowColor(string);
            } else if ("".equalsIgnoreCase(pattern)) {
                string = allowId(string);
            } else if ("NoRiskyHtmlTag".equalsIgnoreCase(pattern)) {
                // The filter keywords here (NoRiskyHtmlTag, NoRiskyValue, NoHtmlTag and the Escape
                // names) differ from the test keywords in testSinglePatternString.
                string = disallowRiskyHtmlTag(string);
            } else if ("NoRiskyValue".equalsIgnoreCase(pattern)) {
                string = disallowRiskyValue(string);
            } else if ("".equalsIgnoreCase(pattern)) {
                string = disallowSQLQuery(string);
            } else if ("NoHtmlTag".equalsIgnoreCase(pattern)) {
                string = disallowAllHtmlTag(string);
            } else if ("EscapeHtmlTagCharacters".equalsIgnoreCase(pattern)) {
                string = escapeHtmlTagCharacters(string);
            } else if ("EscapeHtmlBrokeCharacters".equalsIgnoreCase(pattern)) {
                string = escapeHtmlBrokeCharacters(string);
            } else if (pattern.length() > 0) {
                //patternを正規表現として一致部分を削除
                string = string.replaceAll(pattern, "");
            }
        }
        return string;
    }

    /**
     * 許可文字列判定
     * {{}}で囲まれたときは複合指定として分解して判定
     * */
    public static String allowString(String string, String pattern) {
        // Composite parts are applied one after another, each to the previous output, so a later
        // part sees text already filtered by earlier ones.
        if (null != pattern && null != string && string.length() > 0) {
            //複合かもしれないのでその判定
            String[] patterns = getPatterns(pattern);
            if (null != patterns) {
                for (int i = 0; i < patterns.length; i++) {
                    //枠にかたよって判定
                    string = allowSinglePatternString(string, patterns[i]);
                }
            } else {
                //単独判定
                string = allowSinglePatternString(string, pattern);
            }
        }
        return string;
    }

    /**
     * 許可文字列判定(複数pattern)
     * */
    public static String allowString(String string, String[] patterns) {
        // patterns must not be null, since its length is read without a check; each entry may
        // itself be a {{...}} composite.
        for (int i = 0; i < patterns.length; i++) {
            //枠にかたよって判定
            string = allowString(string, patterns[i]);
        }
        return string;
    }


    /**
     * testSinglePatternString
     *
     * */
    public static int testSinglePatternString(String string, String pattern) {
        // Keywords here differ from the allow side: ServletPath, RiskyValue and SQLQuery exist
        // only as tests. An unknown non-empty pattern is a regex whose matches are removed and
        // whose leftover length is returned; e.g. [a-z] on "ab#" leaves "#" and gives 1.
        int rc = -1;		//許可しない文字
        // An empty string fails this guard and yields -1, not 0.
        if (null != pattern && null != string && string.length() > 0) {
            if ("Word".equalsIgnoreCase(pattern)) {
                rc = testWord(string);
            } else if ("WordHyphen".equalsIgnoreCase(pattern)) {
                rc = testWordHyphen(string);
            } else if ("WordWhitespace".equalsIgnoreCase(pattern)) {
                rc = testWordWhitespace(string);
            } else if ("Numeric".equalsIgnoreCase(pattern)) {
                rc = testNumeric(string);
            } else if ("Alphabet".equalsIgnoreCase(pattern)) {
                rc = testAlphabet(string);
            } else if ("NumericAlphabet".equalsIgnoreCase(pattern)
                    || "AlphabetNumeric".equalsIgnoreCase(pattern)) {
                rc = testNumericAlphabet(string);
            } else if ("Date".equalsIgnoreCase(pattern)) {
                rc = testDate(string);
            } else if ("Color".equalsIgnoreCase(pattern)) {
                rc = testColor(string);
            } else if ("".equalsIgnoreCase(pattern)) {
                rc = testId(string);
            } else if ("ServletPath".equalsIgnoreCase(pattern)) {
                rc = testServletPath(string);
            } else if ("RiskyValue".equalsIgnoreCase(pattern)) {
                rc = testRiskyValue(string);
            } else if ("SQLQuery".equalsIgnoreCase(pattern)) {
                rc = testSQLQuery(string);
            } else if (pattern.length() > 0) {
                //patternを正規表現として一致部分を削除し、残りの長さを返す
                string = string.replaceAll(pattern, "");
                rc = string.length();
            }
        }
        return rc;
    }


    /**
     * 許可文字列判定
     * {{}}で囲まれたときは複合指定として分解して判定
     * */
    public static int testString(String string, String pattern) {
        int rc = -1;			//許可しない文字
        if (null != pattern && null != string && string.length() > 0) {
            //複合かもしれないので設定を分解する
            String[] patterns = getPatterns(pattern);
            // For composites the first positive count is returned at once; if every part passes,
            // rc holds the last part's result.
            if (null != patterns) {
                for (int i = 0; i < patterns.length; i++) {
                    rc = testSinglePatternString(string, patterns[i]);
                    if (rc > 0) return rc;
                }
            } else {
                rc = testSinglePatternString(string, pattern);
            }
        }
        return rc;
    }

    //複数判定
    public static int testString(String[] strings, String pattern) {
        // Each element is tested with the full pattern, composite included; the first positive
        // count stops the loop.
        int rc = -1;			//許可しない文字
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                rc = testString(strings[i], pattern);
                if (rc > 0) return rc;
            }
        }
        return rc;
    }

    /**
     * testPattern
     * 正規表現に一致する部分があるか判定
     * */

    public static boolean testPattern(String string, String regex) {
        boolean found = false;
        if (null != string && null != regex) {
            // The regex is compiled on every call, and an invalid one throws
            // PatternSyntaxException. find succeeds on a match anywhere in the string, not only on
            // a full match. A null string or regex gives false.
            Pattern p = Pattern.compile(regex);//正規表現の設定
            Matcher m = p.matcher(string);//検索対象文字の設定
            found = m.find();
        }
        return found;
    }


    //判定
    //マッチするか
    public static boolean testPattern(String[] strings, String regex) {
        // Returns true at the first element that matches; a null or empty array gives false.
        boolean found = false;
        if (null != strings) {
            for (int i = 0; i < strings.length; i++) {
                found = testPattern(strings[i], regex);
                if (found) return found;
            }
        }
        return found;
    }

    //許可する
    public static String getAllowParameter(String value, String[] allowValues, String defaultValue) {
        //許可するselectのvalueを受け取り、それ以外の値であれば、
        //defaultValueを設定する。
        Set allowStringSet = new HashSet(Arrays.asList(allowValues));
        // Exact, case-sensitive membership in a HashSet built from allowValues. E.g. with
        // allowValues {"asc","desc"} and default "asc", "desc" passes through while "DESC" or "x"
        // becomes "asc".
        if (allowStringSet.contains(value)) {
            //許可する値であれば、そのまま
            return value;
        } else {
            //既定値で返す
            return defaultValue;
        }
    }

}
