/*
 * Compares version strings numerically. Each string is split on the caller's delimiter and parsed
 * into a long array stored least significant part first. Both string methods pass those arrays to
 * the array comparator, which returns -1, 0 or 1. compareVersionsWithAdjustedLength first
 * zero-pads the shorter array, so "2.3" and "2.3.0" compare equal. compareVersions does no padding
 * and ranks the array with more parts higher, whatever the values.
 */
package com.hs.ja.util;

import com.hs.ja.string.StringTokener;

public class VersionCompareUtil
{
    // Parses the version parts into numbers, least significant part first
    private static long[] getLongVersion(String version, String delimiter)
    {
        long[] longs = null;
        try
        {
            String[] strings = StringTokener.get(version, delimiter);
            longs = new long[strings.length];
            for (int i = 0; i < strings.length; i++)
            {
                // Writing from the end puts the last part at index 0, so "1.2.3" becomes {3, 2, 1}
                // and the most significant part sits at the highest index.
                longs[strings.length - 1 - i] = Long.parseLong(strings[i]);
            }
        }
        catch (NumberFormatException ex)
        {
            // A non-numeric part such as "1.a" raises IllegalArgumentException; any other caught
            // exception leaves longs null, and the method returns null.
            throw new IllegalArgumentException("Not a numeric version: " + version, ex);
        }
        catch (Exception ex)
        {
        }
        return longs;
    }

    private static long[] adjustVersionLength(long[] longVer, int length){
        // An array already at least the requested length is returned unchanged, not copied.
        if (longVer.length < length){
            long[] paddedVer = new long[length];
            // Zeros fill the low indexes, which are the least significant parts in the reversed
            // layout, so {3, 2} padded to length 3 becomes {0, 3, 2}, the same as comparing
            // "2.3.0".
            int len = paddedVer.length - longVer.length;
            for(int i=0; i<len; i++){
                paddedVer[i] = 0L;
            }
            for(int i=0; i<longVer.length; i++){
                paddedVer[len+i] = longVer[i];
            }
            return paddedVer;
        }else{
            return longVer;
        }
    }

    public static int compareVersionsWithAdjustedLength(String version1, String version2, String delimiter)
    {
        long[] longVer1 = getLongVersion(version1, delimiter);
        long[] longVer2 = getLongVersion(version2, delimiter);
        if (longVer1.length < longVer2.length){
            longVer1 = adjustVersionLength(longVer1, longVer2.length);
        }else if (longVer1.length > longVer2.length){
            longVer2 = adjustVersionLength(longVer2, longVer1.length);
        }
        return compareVersions(longVer1, longVer2);
    }

    public static int compareVersions(String version1, String version2, String delimiter)
    {
        long[] longVer1 = getLongVersion(version1, delimiter);
        long[] longVer2 = getLongVersion(version2, delimiter);
        return compareVersions(longVer1, longVer2);
    }

    public static int compareVersions(long[] longVer1, long[] longVer2)
    {
        //-1 smaller
        //0  equal
        //1  greater
        if (null == longVer1 || null == longVer2)
        {
            // If either array is null the result is 0, the same as equal versions.
            return 0;
        }
        else if (longVer1.length > longVer2.length)
        {
            return 1;
        }
        else if (longVer1.length < longVer2.length)
        {
            return -1;
        }
        else
        {
            // Equal lengths are scanned from the highest index down, so the most significant
            // differing part decides: {3, 2, 1} against {4, 2, 1} ("1.2.3" against "1.2.4")
            // reaches index 0 and returns -1.
            for (int i = longVer1.length - 1; i >= 0; i--)
            {
                long long1 = longVer1[i];
                long long2 = longVer2[i];
                if (long1 > long2)
                {
                    return 1;
                }
                else if (long1 < long2)
                {
                    return -1;
                }
            }
        }
        return 0;
    }
}
