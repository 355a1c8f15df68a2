/*
 * Holds key-value settings read through PropertiesUtil, with repeated keys kept as lists, and
 * answers lookups with the same case folding used at load time. The table stays null until the
 * file constructor or load fills it, and until then every getter returns null or its default. The
 * single-value getters return the last value of a repeated key.
 */
package com.hs.ja.apps;

import com.hs.ja.lang.constants.StringCase;
import com.hs.ja.string.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Properties;

public class AppProperties implements Serializable {

	static final long serialVersionUID = 1130484904453995653L;

	protected Properties properties; 
  
  protected StringCase caseType;
  
  public AppProperties() {
    this(StringCase.TO_LOWER_CASE);
  }
  
  public AppProperties(String filePath, StringCase caseType) throws IOException {
    this(caseType);
    // PropertiesUtil raises IOException when the file cannot be opened, and yields null for an
    // empty file.
    properties = PropertiesUtil.get(filePath, caseType, true);
  }
  
  public AppProperties(StringCase caseType) {
    this.caseType = caseType;
    properties = null;
  }
  
  public Object get(String key) {
    if (null != properties) {
      if (caseType == StringCase.TO_LOWER_CASE) {
        key = key.toLowerCase();
      }
      else if (caseType == StringCase.TO_UPPER_CASE) {
        key = key.toUpperCase();
      }  
      // Uses get rather than Properties.getProperty, because getProperty returns null for the
      // ArrayList values stored for repeated keys.
      return properties.get(key);
    }
    return null;
  }

  public String[] getPropertis(String key) {
    Object obj = get(key);
    String[] values = null;
    if (null != obj) {
      if (obj instanceof ArrayList) {
        values = StringUtil.convertArrayList2StringArray((ArrayList) obj);
      }
      else if (obj instanceof String) {
        values = new String[] {(String) obj};
      }
    }
    return values;
  }
  
  public String getProperty(String key) {
    Object obj = get(key);
    String value = null;
    if (obj instanceof ArrayList) {
      ArrayList list = (ArrayList) obj;
      value = (String) list.get(list.size() - 1);
    }
    else if (obj instanceof String) {
      value = (String) obj;
    }
    return value;
  }

  public String getProperty(String key, String defaultValue) {
    String value = getProperty(key);
    if (null == value) {
      value = defaultValue;
    }
    return value;
  }
 
  public boolean getPropertyBoolean(String key, boolean defaultValue) {
    String value = getProperty(key);
    return (null == value) ? defaultValue : "true".equalsIgnoreCase(value);
  }
  
  public int getPropertyInt(String key, int defaultValue) {
    String value = getProperty(key);
    // Throws NumberFormatException when the stored text is not an integer.
    return (null == value) ? defaultValue : Integer.parseInt(value);
  }
 
  public void load(InputStream in) throws IOException {
    // Replaces any earlier table as a whole. An empty or unreadable stream leaves it null.
    properties = PropertiesUtil.get(in, caseType, true);
  }
    
}
