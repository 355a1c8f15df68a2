/*
 * Converts strings to and from hex escapes. decode turns %XX and %uXXXX sequences back into single
 * characters and copies everything else. encode replaces each character from a fixed punctuation
 * set with % followed by its lowercase hex code.
 */
package com.hs.ja.web.codec;

import com.hs.ja.number.NumberUtil;

public class HexDecimalEncoding {
    /**
     * Decodes %XX and %uXXXX hex escapes.
     */
    public static String decode(String encodedStr) {
        if (encodedStr == null) {
            return encodedStr;
        }

        int srclen = encodedStr.length();
        int retlen = 0;
        // Decoding never produces more characters than it reads, so an array of the input length
        // always suffices.
        char[] retChar = new char[srclen];

        try {
            for (int i = 0; i < srclen; ) {
                char srcChar = encodedStr.charAt(i);
                if (srcChar == '%' && (i + 1) < srclen) {
                    if (encodedStr.charAt(i + 1) == 'u') {
                        i++;
                        // Four digits must follow the 'u'; otherwise srcChar stays '%' and is
                        // written out unchanged.
                        if (i + 4 < srclen) {
                            srcChar = '\0';
                            for (int j = 0; j < 4; j++) {
                                i++;
                                srcChar += (char) (NumberUtil.convertHex2Dec((byte) encodedStr.charAt(i)) << ((3 - j) * 4));
                            }
                        }
                    } else {
                        if (i+2 < srclen) {
                            srcChar = '\0';
                            for (int j = 0; j < 2; j++) {
                                i++;
                                // Each digit value is shifted into its place; with digit values 4
                                // and 1, "%41" yields (4 << 4) + 1 = 65, which is 'A'.
                                srcChar += (char) (NumberUtil.convertHex2Dec((byte) encodedStr.charAt(i)) << ((1 - j) * 4));
                            }
                        }
                    }
                }
                retChar[retlen] = srcChar;
                i++;
                retlen++;
            }
        } catch (Exception ex) {
            // Any failure during conversion is rethrown unchecked, with the input in the message.
            throw new RuntimeException("Failed to decode [" + encodedStr + "]", ex);
        }
        return new String(retChar, 0, retlen);
    }

    /**
     * Escapes space and punctuation characters as %XX; returns null for null or empty input.
     */
    public static String encode(String string) {

        if (string == null || string.length() <= 0) {
            return null;
        }
        String LATIN_ENCODE_CHAR = "~`!@#$%%^&* ()_-+={}[]|\\:;\"'<>,.?/";
        int len = string.length();
        // Each character expands to at most three characters, so len * 3 avoids growing the
        // buffer.
        StringBuffer strBuf = new StringBuffer(len * 3);

        for (int i = 0; i < len; i++) {
            int code = string.charAt(i);
            String character = string.substring(i, i + 1);
            if (LATIN_ENCODE_CHAR.indexOf(character) >= 0) {
                strBuf.append("%");
                // No zero padding is added, but every listed character is at or above 0x20, so the
                // code always has two digits; a space gives "%20".
                strBuf.append(Integer.toHexString(code));
            } else {
                strBuf.append(character);
            }
        }
        return strBuf.toString();
    }

}
