/*
 * Turns a command line into a lookup table of dash-prefixed options and keeps the raw argument
 * array for positional access. The constructor runs parseParameters once, which fills the
 * Hashtable with case-normalized keys. get applies the same case rule to the lookup key, so
 * "-Port" and get("port") match under the default lower-case mode. A repeated option is stored as
 * an ArrayList of its values in command-line order. The single-value getters return the last of
 * these, and getParameters returns them all.
 */
package com.hs.ja.apps;

import com.hs.ja.lang.constants.StringCase;
import com.hs.ja.string.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

public class AppParameters implements Serializable {
  
	static final long serialVersionUID = 5035782790859209357L;

	/**
	 * Maps each option name, without its dash, to either a String or an ArrayList of Strings.
	 */
	private Hashtable parameters;
  
  private String[] params;
  
  private StringCase caseType;
  
  public AppParameters(String[] args) {
    this(args, StringCase.TO_LOWER_CASE);
  }
  
  public AppParameters(String[] args, StringCase caseType) {
    if (null != args) {
    	parameters = new Hashtable(args.length/2);
      params = args;
      this.caseType = caseType;
      parseParameters(args);
    }
    else {
    	parameters = new Hashtable();
    }
  }
  
  public Object get(String key) {
    String keyCase = key;
    if (StringCase.TO_LOWER_CASE == caseType) {
      keyCase = key.toLowerCase();
    }
    else if (StringCase.TO_UPPER_CASE == caseType) {
      keyCase = key.toUpperCase();
    }
    return parameters.get(keyCase);
  }
  
  // 1-based index; negative values count back from the end
  public String getParameter(int index) {
    if (index < 0) {
      // With three arguments, -1 becomes 3 and picks the last one, and -3 becomes 1 and picks the
      // first. An index of 0, or one outside the range, gives null.
      index = params.length + 1 + index;
    }
    if (index > 0 && index <= params.length) {
      return params[index - 1];
    }
    return null;
  }
  
  public String getParameter(String key) {
    Object obj = get(key);
    String param = null;
    if (obj instanceof ArrayList) {
      ArrayList list = (ArrayList) obj;
      param = (String) list.get(list.size() - 1);
    }
    else if (obj instanceof String) {
      param = (String) obj;
    }
    return param;
  }
  
  public String getParameter(String key, String defaultValue) {
    String param = getParameter(key);
    if (null == param) {
      param = defaultValue;
    }
    return param;
  }
  
  public boolean getParameterBoolean(String key, boolean defaultValue) {
    String value = getParameter(key);
    if (null != value) {
      // A flag given without a value holds its own text, such as "-v", so it reads as false here.
      return "true".equalsIgnoreCase(value);
    }
    return defaultValue;
  }
  
  public int getParameterInt(String key, int defaultValue) {
    String value = getParameter(key);
    if (null != value) {
      // Throws NumberFormatException for a non-numeric value, including the "-x" text that a bare
      // flag stores.
      return Integer.parseInt(value);
    }
    return defaultValue;
  }
  
  public String[] getParameters(String key) {
    Object obj = get(key);
    String[] params = null;
    if (null != obj) {
      if (obj instanceof ArrayList) {
        params = StringUtil.convertArrayList2StringArray((ArrayList) obj);
      }
      else if (obj instanceof String) {
        params = new String[] { (String) obj };
      }
    }
    return params;
  }
  
  public Enumeration paramKeys() {
    return parameters.keys();
  }
  
  public Collection paramValues() {
    return parameters.values();
  }
  
  protected void parseParameters(String[] args) {
		int i;
    Object obj = null;
    String key = null;
    String value = null;
    ArrayList list = null;
    for (i = 0; i < args.length; i++) {
      // An argument without a dash that is not taken as a value never enters the map, but
      // getParameter(int) can still reach it.
      if (args[i].startsWith("-")) {
        // A following argument counts as a value only if it does not start with a dash. So "-n -5"
        // makes n a bare flag, and "-5" then becomes a bare flag with key "5".
        if ((i + 1) < args.length && !args[i + 1].startsWith("-")) {
          key = args[i];
          value = args[i + 1];                                  
          i++;
        }
        else {
          // a flag without a value maps to the flag itself
          key = args[i];
          value = args[i];
        }
        key = key.substring(1);
        if (StringCase.TO_LOWER_CASE == caseType) {
          key = key.toLowerCase();
        }
        else if (StringCase.TO_UPPER_CASE == caseType) {
          key = key.toUpperCase();
        }
        if (parameters.containsKey(key)) {
          obj = parameters.get(key);
          if (obj instanceof ArrayList) {
            list = (ArrayList) obj;
            list.add(value);
          }
          else {
            // The second occurrence turns the stored String into a two-element list, so "-f a -f
            // b" ends as [a, b].
            list = new ArrayList(2);
            list.add(obj);
            list.add(value);
          }
          parameters.put(key, list);                                                   
        }
        else {
          parameters.put(key, value);
        }
      }
    }
  }
}
