package com.hs.ja.string;

import java.util.Hashtable;
import java.util.Map;

public final class String2Hashtable {
    /**
     * parse string into hashtable.
     *
     * @param srcString source string to be parsed.
     * @param hashDelimKey deliminator of the hahstable.
     * @param valueDelimKey the value delim key will come next to the name, i.e namevaluedelimstring
     */
    public static Hashtable convert(String srcString, String hashDelimKey, String valueDelimKey) {
        String[] hashDelimKeys = { hashDelimKey };
        String[] valueDelimKeys = { valueDelimKey };
        return convert(srcString, hashDelimKeys, valueDelimKeys);
    }

    /**
     * parse string into hashtable.
     *
     * @param srcString source string to be parsed.
     * @param hashDelimKeys deliminator of the hahstable.
     * @param valueDelimKeys the value delim key will come next to the name, i.e namevaluedelimstring
     */
    public static Hashtable convert(String srcString, String[] hashDelimKeys, String[] valueDelimKeys) {
        // A null map, meaning no pairs, passes through as null. Hashtable rejects null keys and
        // values, so such an entry makes the copy throw NullPointerException.
        Map map = String2Map.convert(srcString, hashDelimKeys, valueDelimKeys);
        if (null != map) {
            return new Hashtable(map);
        }
        return null;
    }
    
    /**
     * parse string into hashtable.
     * each char of hashDelimKeys is used as a hash delimiter.
     *
     * @param srcString source string to be parsed.
     * @return null if the string is null or the length is 0 or there are no valid name-value pair.
     */
    public static Hashtable convertUsingOneCharKey(String srcString, String hashDelimKeys, String valueDelimKey) {
            // Each char of hashDelimKeys separates pairs, as in String2Map.convertUsingOneCharKey.
            Map map = String2Map.convertUsingOneCharKey(srcString, hashDelimKeys, valueDelimKey);
            if (null != map) {
                return new Hashtable(map);
            }
            return null;
    }

}
