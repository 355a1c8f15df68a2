/*
 * Reflection helpers that the property-copying subclasses combine: fields collected along the
 * superclass chain supply names and types, the names become bean accessor names, and those names
 * with the types locate methods up the hierarchy. It also measures or climbs inheritance depth and
 * turns text into values of a primitive type. The two lookup sets are built once, when the class
 * loads.
 */
package com.hs.ja.lang;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;

public class ClassUtil {
  /**
   * Holds the wrapper classes and Void.class, not the TYPE objects, so Integer.class matches and
   * int.class does not.
   */
  private static final HashSet<Class<?>> PrimitiveTypes = getPrimitiveTypes();
  private static final HashSet<Class<?>> ArrayTypes = getArrayTypes();

  private static HashSet<Class<?>> getPrimitiveTypes() {
    HashSet<Class<?>> ret = new HashSet<Class<?>>();
    ret.add(Boolean.class);
    ret.add(Character.class);
    ret.add(Byte.class);
    ret.add(Short.class);
    ret.add(Integer.class);
    ret.add(Long.class);
    ret.add(Float.class);
    ret.add(Double.class);
    ret.add(Void.class);
    return ret;
  }

  private static HashSet<Class<?>> getArrayTypes() {
    HashSet<Class<?>> ret = new HashSet<Class<?>>();
    ret.add(Boolean[].class);
    ret.add(Character[].class);
    ret.add(Byte[].class);
    ret.add(Short[].class);
    ret.add(Integer[].class);
    ret.add(Long[].class);
    ret.add(Float[].class);
    ret.add(Double[].class);
    ret.add(Void[].class);
    ret.add(boolean[].class);
    ret.add(char[].class);
    ret.add(byte[].class);
    ret.add(short[].class);
    ret.add(int[].class);
    ret.add(long[].class);
    ret.add(float[].class);
    ret.add(double[].class);
    return ret;
  }

  public static boolean isPrimitiveType(Class<?> clazz) {
    return PrimitiveTypes.contains(clazz);
  }

  public static boolean isArrayType(Object obj) {
    // Primitive arrays are not Object[], so they need the set lookup; every reference array, such
    // as String[][], passes the instanceof test.
    return ArrayTypes.contains(obj.getClass()) || obj instanceof Object[];
  }

  /**
   * Returns null when nothing is declared; otherwise the array is sized for every declared field
   * and filled from the front.
   */
  public static String[] getFieldNames(Class objClass) {
    Field[] fields = objClass.getDeclaredFields();
    String[] fieldNames = null;

    if ((null != fields) && (fields.length > 0)) {
      String name = null;
      fieldNames = new String[fields.length];

      int index = 0;

      for (int i = 0; i < fields.length; i++) {
        name = fields[i].getName();

        if (name != "serialVersionUID") {
          fieldNames[index++] = name;
        }
      }
    }

    return fieldNames;
  }

  /**
   * Scans objClass, then each superclass, until endSuperClass or Object has been scanned, and
   * keeps the non-static fields whose type is not Class. For Child(c1) extends Parent(p1, p2) the
   * list is [p1, p2, c1]. A null endSuperClass walks all the way to Object.
   */
  public static ArrayList getFieldList(Class objClass, Class endSuperClass) {
    ArrayList fieldList = new ArrayList();
    Field[] fields;
    boolean keepGoing = true;

    while (keepGoing && (null != objClass)) {
      fields = objClass.getDeclaredFields();
      int index = 0;

      for (int i = 0; i < fields.length; i++) {
        Field field = fields[i];

        if (!Modifier.isStatic(field.getModifiers()) && (field.getType() != Class.class)) {
          // Each superclass's fields go in front of those collected so far, in declared order.
          fieldList.add(index++, field);
        }
      }

      if (objClass == endSuperClass || objClass == Object.class) {
        keepGoing = false;
      } else {
        objClass = objClass.getSuperclass();
      }
    }

    return fieldList;
  }

  /**
   * Counts getSuperclass steps: for C extends B extends A, depth(C, A) is 2 and depth(C, C) is 0.
   * Reaching Object first gives -1 unless superClass is Object.
   */
  public static int getGenerationDepth(Class childClass, Class superClass) {
    int depth = 0;
    Class objClass;

    for (objClass = childClass; (objClass != superClass) && (objClass != Object.class);
        objClass = objClass.getSuperclass()) {
      depth++;
    }

    if ((objClass == Object.class) && (superClass != Object.class)) {
      depth = -1;
    }

    return depth;
  }

  /**
   * Only primitive boolean gets "is": ("active", boolean.class) gives "isActive", but a Boolean
   * field gives "getActive".
   */
  public static String getGetMethodName(String name, Class type) {
    String prefix = "get";

    if (type == Boolean.TYPE) {
      prefix = "is";
    }

    return getMethodName(prefix, name);
  }

  /**
   * Tries a declared method of any access on each class from objectClass upward and returns the
   * first match, or null. Object itself is never searched, and a null classes array means no
   * parameters.
   */
  protected static Method getMethod(Class objectClass, String methodName, Class[] classes) {
    Method method = null;

    while ((method == null) && (objectClass != Object.class)) {
      try {
        method = objectClass.getDeclaredMethod(methodName, classes);
      } catch (NoSuchMethodException nsme) {
        method = null;
      }

      objectClass = objectClass.getSuperclass();
    }

    return method;
  }

  private static String getMethodName(String prefix, String name) {
    // ("set", "userName") gives "setUserName"; an empty name makes substring throw.
    return prefix + name.substring(0, 1).toUpperCase() + name.substring(1);
  }

  /**
   * Empty text becomes "0" for the byte, int, short, long, float and double types. Non-primitive
   * types return the string unchanged.
   */
  public static Object getObject(Class type, String value) {
    Object obj = null;

    if (type == Byte.TYPE) {
      if (value.length() == 0) {
        value = "0";
      }

      obj = new Byte(value);
    } else if (type == Boolean.TYPE) {
      // Gives true only for "true" in any letter case; any other text gives false.
      obj = new Boolean(value);
    } else if (type == Character.TYPE) {
      // Uses the first character only, so an empty string throws.
      obj = new Character(value.charAt(0));
    } else if (type == Integer.TYPE) {
      if (value.length() == 0) {
        value = "0";
      }

      obj = new Integer(value);
    } else if (type == Short.TYPE) {
      if (value.length() == 0) {
        value = "0";
      }

      obj = new Short(value);
    } else if (type == Long.TYPE) {
      if (value.length() == 0) {
        value = "0";
      }

      obj = new Long(value);
    } else if (type == Float.TYPE) {
      if (value.length() == 0) {
        value = "0";
      }

      obj = new Float(value);
    } else if (type == Double.TYPE) {
      if (value.length() == 0) {
        value = "0";
      }

      obj = new Double(value);
    } else if (type == Void.TYPE) {
      obj = null;
    } else {
      obj = value;
    }

    return obj;
  }

  public static Object[] getObject(Class type, String[] values) {
    if (null != values) {
      Object[] objs = new Object[values.length];

      for (int i = 0; i < values.length; i++) {
        objs[i] = getObject(type, values[i]);
      }

      return objs;
    } else {
      return null;
    }
  }

  public static String getSetMethodName(String name) {
    return getMethodName("set", name);
  }

  /**
   * Never climbs past Object: for C extends B extends A, depth 1 gives B, 0 gives C and 9 gives
   * Object.
   */
  protected static Class getSuperClass(Class objClass, int generationDepth) {
    Class superClass = objClass;

    for (int i = 0; (i < generationDepth) && (superClass != Object.class); i++) {
      superClass = superClass.getSuperclass();
    }

    return superClass;
  }
}
