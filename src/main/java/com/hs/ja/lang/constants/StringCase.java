/*
 * A type-safe enumeration of three case-conversion choices. The private constructor limits
 * instances to these constants, so they can be compared with ==.
 */
package com.hs.ja.lang.constants;

public class StringCase {

    public static final StringCase TO_LOWER_CASE       = new StringCase("TO_LOW_CASE");
    public static final StringCase TO_ORIGINAL_CASE    = new StringCase("TO_ORIGINAL_CASE");
    public static final StringCase TO_UPPER_CASE       = new StringCase("TO_UPPER_CASE");

    private final String myName;

    private StringCase(String name) {
        myName = name;
    }

    public String toString() {
        return this.myName;
    }
}
