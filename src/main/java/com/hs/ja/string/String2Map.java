package com.hs.ja.string;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class String2Map {
    /**
     * parse string into map.
     *
     * @param srcString source string to be parsed.
     * @param mapDelimKey deliminator of the hahstable.
     * @param valueDelimKey the value delim key will come next to the name, i.e namevaluedelimstring
     */
    public static Map convert(String srcString, String mapDelimKey, String valueDelimKey) {
        String[] mapDelimKeys = { mapDelimKey };
        String[] valueDelimKeys = { valueDelimKey };
        return convert(srcString, mapDelimKeys, valueDelimKeys);
    }

    /**
     * parse string into hashmap. It assums that there will be valid name-value pair.
     * and the name-value pair should be formed like this:
     * 	namekey=value value2<br>
     *
     * @param srcString source string to be parsed.
     * @param mapDelimKeys deliminator of the hahstable.
     * @param valueDelimKeys the value delim key will come next to the name, i.e namevaluedelimstring
     * @return null if the string is null or the length is 0 or there are no valid name-value pair.
     */
    public static Map convert(String srcString, String[] mapDelimKeys, String[] valueDelimKeys) {
    	// Pieces that have a name but no value are dropped.
    	return convert(srcString,mapDelimKeys,valueDelimKeys,false,"");
    }
    
    /**
     * parse string into hashmap.
     * and the name-value pair should be formed like this:
     * 	namekey=value value2<br>
     *
     * @param srcString source string to be parsed.
     * @param mapDelimKeys deliminator of the hahstable.
     * @param valueDelimKeys the value delim key will come next to the name, i.e namevaluedelimstring
     * @param bAllowNameOnly If true, this method can add a data which does not have value after vauleDelim. The default value is "".
     * @return null if the string is null or the length is 0 or there are no valid name-value pair.
     */
    public static Map convert(String srcString, String[] mapDelimKeys, String[] valueDelimKeys, boolean bAllowNameOnly) {
    	return convert(srcString,mapDelimKeys,valueDelimKeys,bAllowNameOnly,"");
    }

    /**
     * parse string into hashmap.
     * and the name-value pair should be formed like this:
     * 	namekey=value value2<br>
     *
     * @param srcString source string to be parsed.
     * @param mapDelimKeys deliminator of the hahstable.
     * @param valueDelimKeys the value delim key will come next to the name, i.e namevaluedelimstring
     * @param bAllowNameOnly If true, this method can add a data which does not have value after vauleDelim.
     * @param defaultValue If input data does not have value after name, the default value will be set to this data.
     * @return null if the string is null or the length is 0 or there are no valid name-value pair.
     */
    public static Map convert(String srcString, String[] mapDelimKeys, String[] valueDelimKeys, boolean bAllowNameOnly, String defaultValue) {
        // Returns null rather than an empty map. A later pair with the same name overwrites an
        // earlier one.
        if (null != srcString && srcString.length() > 0) {
            Map hashMap = new HashMap();
            String[] pairs = null;
            String[] nameValuePair = null;
            StringBuffer valueBuf = null;
            int t = 0;
            pairs = StringTokener.get(srcString, mapDelimKeys);
            if (null != pairs) {
                for (int i = 0; i < pairs.length; i++) {
                    nameValuePair = StringTokener.get(pairs[i], valueDelimKeys);
                    if (null != nameValuePair) {
                    	if (nameValuePair.length == 2) {
                            hashMap.put(nameValuePair[0], nameValuePair[1]);
                        }
                        else if (nameValuePair.length > 2) {
                        	// value에 valueDelimKeys[0]이 포함된 경우
                        	valueBuf = new StringBuffer(nameValuePair[1].length() * (nameValuePair.length - 1));
                        	// Rejoins the pieces after the name with valueDelimKeys[0]: "a=b=c"
                        	// with "=" gives name "a" and value "b=c". With several value
                        	// delimiters, the first is used even where another one did the split.
                        	valueBuf.append(nameValuePair[1]);
                        	for (t = 2; t < nameValuePair.length; t++) {
                        		valueBuf.append(valueDelimKeys[0]);
                        		valueBuf.append(nameValuePair[t]);
                        	}
                        	hashMap.put(nameValuePair[0], valueBuf.toString());
                        }
                        else if( bAllowNameOnly )
                        {
                            // A lone name is stored only when bAllowNameOnly is true, with
                            // defaultValue as its value.
                            hashMap.put(nameValuePair[0], defaultValue);
                        }
                    }
                }
            }
            if (hashMap.size() > 0) return hashMap;
        }
        return null;
    }
    
    /**
     * parse string into hashmap.
     * each char of mapDelimKeys is used as a map delimiter.
     *
     * @param srcString source string to be parsed.
     * @param mapDelimKeys deliminator of the hahstable.
     * @param valueDelimKey the value delim key will come next to the name, i.e namevaluedelimstring
     * @return null if the string is null or the length is 0 or there are no valid name-value pair.
     */
    public static Map convertUsingOneCharKey(String srcString, String mapDelimKeys, String valueDelimKey) {
            // Unlike convert, each char of mapDelimKeys is its own delimiter, and empty pieces
            // between them are skipped.
            if (null != srcString && srcString.length() > 0) {
                Map hashMap = new HashMap();
                StringTokenizer st = new StringTokenizer(srcString, mapDelimKeys);
                String namevalue = null;
                String name = null;
                String value = null;
                int pos = 0;
                while (st.hasMoreTokens()) {
                    namevalue = st.nextToken();
                    // Splits at the first valueDelimKey, so "a=b=c" gives name "a" and value
                    // "b=c". A piece without it is dropped, and "=x" stores an empty name.
                    pos = namevalue.indexOf(valueDelimKey);
                    if (pos >= 0) {
                        name = namevalue.substring(0, pos);
                        value = namevalue.substring(pos + valueDelimKey.length());
                        hashMap.put(name, value);
                    }
                }
                if (hashMap.size() > 0) return hashMap;
            }
            return null;
    }

}
