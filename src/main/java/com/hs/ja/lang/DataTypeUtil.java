/*
 * Maps a type name written as text to its Class. Primitive keywords yield the TYPE objects, and
 * simple wrapper and collection names yield those classes. Names that begin with a known element
 * type followed by "[" yield that one-dimensional array class, and anything else is loaded with
 * Class.forName.
 */
package com.hs.ja.lang;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class DataTypeUtil {
  /**
   * Returns null for null or empty input. Matching is case-sensitive: "int" gives int.class and
   * "Integer" gives Integer.class, while "integer" reaches Class.forName and throws
   * ClassNotFoundException.
   */
  public static Class getClass(String dataType) throws ClassNotFoundException {
    Class paramClass = null;

    if ((null != dataType) && (dataType.length() > 0)) {
      if ("boolean".equals(dataType)) {
        paramClass = Boolean.TYPE;
      } else if ("char".equals(dataType)) {
        paramClass = Character.TYPE;
      } else if ("byte".equals(dataType)) {
        paramClass = Byte.TYPE;
      } else if ("short".equals(dataType)) {
        paramClass = Short.TYPE;
      } else if ("int".equals(dataType)) {
        paramClass = Integer.TYPE;
      } else if ("long".equals(dataType)) {
        paramClass = Long.TYPE;
      } else if ("float".equals(dataType)) {
        paramClass = Float.TYPE;
      } else if ("double".equals(dataType)) {
        paramClass = Double.TYPE;
      } else if ("void".equals(dataType)) {
        paramClass = Void.TYPE;
      } else if ("Boolean".equals(dataType)) {
        paramClass = Boolean.class;
      } else if ("Character".equals(dataType)) {
        paramClass = Character.class;
      } else if ("Byte".equals(dataType)) {
        paramClass = Byte.class;
      } else if ("Short".equals(dataType)) {
        paramClass = Short.class;
      } else if ("Integer".equals(dataType)) {
        paramClass = Integer.class;
      } else if ("Long".equals(dataType)) {
        paramClass = Long.class;
      } else if ("Float".equals(dataType)) {
        paramClass = Float.class;
      } else if ("Double".equals(dataType)) {
        paramClass = Double.class;
      } else if ("String".equals(dataType)) {
        paramClass = String.class;
      } else if ("StringBuffer".equals(dataType)) {
        paramClass = StringBuffer.class;
      } else if ("Map".equals(dataType)) {
        paramClass = Map.class;
      } else if ("HashMap".equals(dataType)) {
        paramClass = HashMap.class;
      } else if ("Hashtable".equals(dataType)) {
        paramClass = Hashtable.class;
      } else if (dataType.startsWith("boolean[")) {
        paramClass = (new boolean[0]).getClass();
      } else if (dataType.startsWith("char[")) {
        paramClass = (new char[0]).getClass();
      } else if (dataType.startsWith("byte[")) {
        paramClass = (new byte[0]).getClass();
      } else if (dataType.startsWith("short[")) {
        paramClass = (new short[0]).getClass();
      } else if (dataType.startsWith("int[")) {
        paramClass = (new int[0]).getClass();
      } else if (dataType.startsWith("long[")) {
        paramClass = (new long[0]).getClass();
      } else if (dataType.startsWith("float[")) {
        paramClass = (new float[0]).getClass();
      } else if (dataType.startsWith("double[")) {
        paramClass = (new double[0]).getClass();
      } else if (dataType.startsWith("Boolean[")) {
        paramClass = (new Boolean[0]).getClass();
      } else if (dataType.startsWith("Character[")) {
        paramClass = (new Character[0]).getClass();
      } else if (dataType.startsWith("Byte[")) {
        paramClass = (new Byte[0]).getClass();
      } else if (dataType.startsWith("Short[")) {
        paramClass = (new Short[0]).getClass();
      } else if (dataType.startsWith("Integer[")) {
        paramClass = (new Integer[0]).getClass();
      } else if (dataType.startsWith("Long[")) {
        paramClass = (new Long[0]).getClass();
      } else if (dataType.startsWith("Float[")) {
        paramClass = (new Float[0]).getClass();
      } else if (dataType.startsWith("Double[")) {
        paramClass = (new Double[0]).getClass();
      } else if (dataType.startsWith("String[")) {
        paramClass = (new String[0]).getClass();
      } else if (dataType.startsWith("StringBuffer[")) {
        paramClass = (new StringBuffer[0]).getClass();
      } else if ((null != dataType) && (dataType.length() > 0)) {
        // An unmatched name must be fully qualified, such as "java.util.List". It is resolved
        // through the class loader that loaded DataTypeUtil, and a missing class throws
        // ClassNotFoundException.
        paramClass = Class.forName(dataType);
      }
    }

    return paramClass;
  }
}
