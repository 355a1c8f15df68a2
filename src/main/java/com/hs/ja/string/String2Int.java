/*
 * Parses strings into ints in decimal or a given radix. The array form returns null for a null or
 * empty array and lets a bad entry's NumberFormatException escape, while parseInt maps any
 * failure, null included, to the fallback value.
 */
package com.hs.ja.string;

public class String2Int {

    public static int[] convert(String[] src) {
        return convert(src, 10);
    }

    public static int[] convert(String[] src, int radix) {
        int[] result = null;
        if (null != src && src.length > 0) {
            result = new int[src.length];
            for (int i = 0; i < src.length; i++) {
                result[i] = Integer.parseInt(src[i], radix);
            }
        }
        return result;
    }

    public static int parseInt(String src, int exceptionValue) {
        int result;
        try {
            result = Integer.parseInt(src);
        } catch (Exception e) {
            result = exceptionValue;
        }
        return result;
    }

}
