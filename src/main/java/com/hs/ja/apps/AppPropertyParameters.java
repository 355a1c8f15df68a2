/*
 * Combines command-line options with an optional properties file behind one set of getters. Each
 * lookup asks the AppParameters first and falls back to the AppProperties only when the command
 * line lacks the key. A command-line option therefore hides the file's value instead of adding to
 * it. Both sources are built with the same case rule.
 */
package com.hs.ja.apps;

import com.hs.ja.lang.constants.StringCase;
import com.hs.ja.string.StringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class AppPropertyParameters implements Serializable {

	static final long serialVersionUID = -3742180976136726174L;

	private AppParameters parameters = null;

  /**
   * Stays null when no file path is given, and get then answers from the command line alone.
   */
  private AppProperties properties = null;
  
  public AppPropertyParameters(String[] args, String propertyFilePath, StringCase caseType) 
  throws IOException {
    parameters = new AppParameters(args, caseType);
    if (null != propertyFilePath) {
      properties = new AppProperties(propertyFilePath, caseType);
    }
  }
  
  public AppPropertyParameters(String[] args, StringCase caseType, String propertyPathKey)
  throws IOException {
    parameters = new AppParameters(args, caseType);
    // The file path comes from the command line, for example "-config app.properties" with key
    // "config". If that option repeats, the last path is used.
    String propertyFilePath = parameters.getParameter(propertyPathKey);
    if (null != propertyFilePath) {
      properties = new AppProperties(propertyFilePath, caseType);
    }
  }
  
  // command line parameters take precedence over properties
  public Object get(String key) {    
    Object obj = parameters.get(key);
    if (null == obj && null != properties) {
      obj = properties.get(key);
    }
    return obj;
  }
    
  public String getParameter(String key) {    
    return getParameter(key, null);
  }
    
  public String getParameter(String key, String defaultValue) {
    Object obj = get(key);
    // Starts from the default, so a key found in neither source, or one holding some other type,
    // returns it.
    String value = defaultValue;
    if (obj instanceof ArrayList) {
      ArrayList list = (ArrayList) obj;
      value = (String) list.get(list.size() - 1);
    }
    else if (obj instanceof String) {
      value = (String) obj;
    }
    if (null == value) {
      value = defaultValue;
    }
    return value;
  }
  
  public ArrayList getParameterArrayList(String key) {    
    Object obj = get(key);
    if (null != obj) {
      if (!(obj instanceof ArrayList)) {
        ArrayList list = new ArrayList(1);
        list.add(obj);
        obj = list;
      }
      // For a multi-valued key this is the stored list itself, so changes to it alter what later
      // lookups see.
      return (ArrayList) obj;
    }        
    return null;
  }
    
  public boolean getParameterBoolean(String key, boolean defaultValue) {
    String value = getParameter(key);
    return (null == value) ? defaultValue : "true".equalsIgnoreCase(value);
  }
    
  public int getParameterInt(String key, int defaultValue) {
    String value = getParameter(key);
    // Throws NumberFormatException when the found text is not an integer.
    return (null == value) ? defaultValue : Integer.parseInt(value);
  }
    
  public String[] getParameters(String key) {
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
  
  public String[] getParameters(String key, String[] defaultValue) {
    String[] values = getParameters(key);
    if (null == values) {
      values = defaultValue;
    }
    return values;
  }
  
}
