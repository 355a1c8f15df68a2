/*
 * Offers one sanitize method per use. sanitizeSQL passes the text to commons-lang replaceEach,
 * sanitizePath returns it directly, and every other sanitize method delegates to removeCRLF, which
 * returns its argument as passed, null included.
 */
package com.hs.ja.security;

import org.apache.commons.lang.StringUtils;

/**
 * 보안을 위한 메소드의 집합이다.
 * @see    org.apache.commons.lang.StringUtils.replaceEach(String,String[],String[])
 */
public class SecurityUtil {

    public static String sanitizeSQL(String str){
        final String[] REMOVE_LIST = {};
        final String[] REPLACE_LIST = {};
        // With empty search and replacement arrays, replaceEach returns the text as given.
        return StringUtils.replaceEach(str,REMOVE_LIST,REPLACE_LIST);
    }

    public static String sanitizeParameter(String str){
        return removeCRLF(str);
    }

    public static String sanitizeContentType(String str){
       return removeCRLF(str);
    }

    public static String sanitizeCookie(String str){
       return removeCRLF(str);
    }

    public static String sanitizeLog(String str){
       return removeCRLF(str);
    }

    public static String sanitizeURL(String str){
        return removeCRLF(str);
    }

    public static String sanitizeAttribute(String str){
       return removeCRLF(str);
    }

    public static String sanitizeClassName(String str){
       return removeCRLF(str);
    }

    public static String sanitizeTempFileName(String str){
       return removeCRLF(str);
    }

    public static String sanitizePath(String str){
    	return str;
    }
    
    public static String removeCRLF(String str){
    	return str;
    }

}
