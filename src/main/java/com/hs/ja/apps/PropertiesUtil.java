/*
 * Parses key=value text into a java.util.Properties, folding key case. When asked, it gathers
 * repeated keys into ArrayList values in file order. The path overloads open the file and pass the
 * stream to the stream parser. The shorter overloads default to "#" comments, and the path ones
 * also to lower-case keys and single values. The result is null rather than empty when there is
 * nothing to read.
 */
package com.hs.ja.apps;

import com.hs.ja.file.FileIOUtil;
import com.hs.ja.lang.constants.StringCase;
import com.hs.ja.string.StringTokener;
import com.hs.ja.string.StringTrimmer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public class PropertiesUtil {
  
  public static Properties get(InputStream inStream, StringCase caseType, boolean bAllowMultiValue)
  throws IOException {
    return get(inStream, caseType, bAllowMultiValue, "#");
  }

  // returns null when the stream cannot be read or is empty
  public static Properties get(InputStream inStream, StringCase caseType, 
  boolean bAllowMultiValue, String commentStartString) throws IOException {
    Properties properties = null;
    String content = null;
    try {
      // A read failure is swallowed here, so it ends as a null result rather than an exception.
      content = FileIOUtil.getContent(inStream); 
    }
    catch (IOException ex) {
    	content = null;
    }
    if (null != content && content.length() > 0) {
      properties = new Properties();
      // Both line-ending styles are passed so that CRLF and LF files split the same way.
      String[] delim = new String[] {"\r\n", "\n"};
      String[] lines = StringTokener.get(content, delim);
      String[] keyValue = null;
      Object obj = null;
      ArrayList list = null;
      String key = null;
      String value = null;
      for (int p = 0; p < lines.length; p++) {
        keyValue = StringTokener.divide(lines[p], "=");
        // A line counts as a comment only when its raw key part starts with the marker, which is
        // checked before case folding and trimming.
        if (null != keyValue && !keyValue[0].startsWith(commentStartString) 
        && keyValue.length > 0) {
          if (caseType == StringCase.TO_LOWER_CASE) {
            key = keyValue[0].toLowerCase();
          }
          else if (caseType == StringCase.TO_UPPER_CASE) {
            key = keyValue[0].toUpperCase();
          }
          else {
            key = keyValue[0];
          }
          key = StringTrimmer.trimStartEndsWith(key, " ");
          // Only a line that divides into exactly two parts gets a value. Any other count stores
          // an empty string.
          if (2 == keyValue.length) {
            value = StringTrimmer.trimStartsWith(keyValue[1], " ");
          }
          else {
            value = "";
          }
          // With bAllowMultiValue off, a repeated key keeps its last value. With it on, "a=1"
          // followed by "a=2" gives the list [1, 2].
          if (bAllowMultiValue && properties.containsKey(key)) {
            obj = properties.get(key);
            if (obj instanceof ArrayList) {
              list = (ArrayList) obj;
              list.add(value);
            }
            else {            
              list = new ArrayList(2);
              list.add(obj);
              list.add(value);
            }
            properties.put(key, list);
          }
          else {
            properties.put(key, value);
          }
        }
      }
    }
    return properties;
  }
  
  public static Properties get(String propertyFilePath)
  throws IOException {
    return get(propertyFilePath, StringCase.TO_LOWER_CASE);
  }
  
  public static Properties get(String propertyFilePath, StringCase caseType)
  throws IOException {
    return get(propertyFilePath, caseType, false);
  }

  public static Properties get(String propertyFilePath, StringCase caseType, 
  boolean bAllowMultiValue) throws IOException {
    return get(propertyFilePath, caseType, bAllowMultiValue, "#");
  }

  public static Properties get(String propertyFilePath, StringCase caseType, 
  boolean bAllowMultiValue, String commentStartString) throws IOException {
    Properties properties = null;
    BufferedInputStream inStream = null;
    try {
      // FileInputStream throws FileNotFoundException, an IOException, for a missing file. Only
      // read errors after opening turn into a null result.
      inStream = new BufferedInputStream(new FileInputStream(propertyFilePath)); 
      properties = PropertiesUtil.get(inStream, caseType, bAllowMultiValue, commentStartString);
    }
    finally {
      if (null != inStream) {
        inStream.close();
      }
    }
    return properties;
  }

}
