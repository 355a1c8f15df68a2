/*
 * Reads and writes bean-style properties by reflection, building on ClassUtil's field lists and
 * accessor-name helpers. The copy methods pair each listed field with a getter on the source and a
 * public setter on the target. The map methods read getter values into a name-keyed map, or parse
 * string values from a map into setter calls. In both, a missing accessor, an access failure or an
 * exception thrown by an accessor is caught and that field is skipped.
 */
package com.hs.ja.lang;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ObjectPropertyUtil extends ClassUtil {
  /**
   * For each listed field, calls the source's getter found by getMethod. When the value is
   * non-null, it then calls the target's public setter whose parameter is the field's declared
   * type. A null getter result, or a getter that throws, leaves the target property untouched.
   */
  public static void copyProperty(Object toObject, Object fromObject, ArrayList fieldList) {
    Class toObjectClass = toObject.getClass();
    int fieldSize = fieldList.size();

    Method method = null;
    String name = null;
    Class[] parameterTypes = new Class[1];
    Object[] objs = null;
    Object valObj = null;
    Class classType = null;

    for (int i = 0; i < fieldSize; i++) {
      valObj = null;
      Field field = (Field) fieldList.get(i);
      name = field.getName();
      classType = field.getType();
      method = getMethod(fromObject.getClass(), getGetMethodName(name, classType),
                         (Class[]) null);

      if (null != method) {
        try {
          valObj = method.invoke(fromObject, (Object[]) null);
        } catch (IllegalAccessException iaex) {
          // do nothing
        } catch (InvocationTargetException itex) {
          // do nothing
        }
      }

      if (null != valObj) {
        parameterTypes[0] = field.getType();

        try {
          objs = new Object[1];
          objs[0] = valObj;
          // Class.getMethod finds only public methods, inherited ones included, and throws
          // NoSuchMethodException instead of returning null.
          method = toObjectClass.getMethod(getSetMethodName(name), parameterTypes);

          if (null != method) {
            // Converts values for String parameters: a source getter returning Integer 5 for a
            // String field passes "5".
            if ((parameterTypes[0] != valObj.getClass())
                && (parameterTypes[0] == String.class)) {
              objs[0] = valObj.toString();
            }

            method.invoke(toObject, objs);
          }
        } catch (NoSuchMethodException nsme) {
        } catch (IllegalAccessException iaex) {
        } catch (InvocationTargetException itex) {
        }
      }
    }
  }

  public static void copyProperty(Object toObject, Object fromObject, Class endSuperClass) {
    ArrayList fieldList = getFieldList(toObject.getClass(), endSuperClass);
    copyProperty(toObject, fromObject, fieldList);
  }

  /**
   * Reads through the getter when one exists. A direct read happens only when the modifiers equal
   * exactly Modifier.PUBLIC, so a public static or public final field is never read directly. The
   * result is null when neither path yields a value.
   */
  public static Object getFieldValue(Object object, Field field) {
    Object valObj = null;
    String name = field.getName();
    Class classType = field.getType();
    //先尝试通过get函数获取字段的值。
    Method method = getMethod(object.getClass(), getGetMethodName(name, classType),
                              (Class[]) null);

    if (null != method) {
      try {
        valObj = method.invoke(object, (Object[]) null);
      } catch (IllegalAccessException iaex) {
        // do nothing
      } catch (InvocationTargetException itex) {
        // do nothing
      }
    } else if (field.getModifiers() == Modifier.PUBLIC) {
      //如果无法通过get函数获取，尝试直接取字段的值。
      try {
        valObj = field.get(object);
      } catch (IllegalAccessException e) {
        valObj = null;
      } catch (IllegalArgumentException e) {
        // field.get throws this when object is not an instance of the field's declaring class, as
        // when source and target types differ.
        valObj = null;
      }
    }

    return valObj;
  }

  /**
   * Pairs fields the same way as copyProperty, but takes values from getFieldValue, so a public
   * source field with no getter is copied too. A target with no matching public setter is written
   * directly when its field is exactly public.
   */
  public static void copyFields(Object toObject, Object fromObject, ArrayList fieldList) {
    Class toObjectClass = toObject.getClass();
    int fieldSize = fieldList.size();

    Method method = null;
    String name = null;
    Class[] parameterTypes = new Class[1];
    Object[] objs = null;
    Object valObj = null;

    for (int i = 0; i < fieldSize; i++) {
      Field field = (Field) fieldList.get(i);
      valObj = getFieldValue(fromObject, field);
      name = field.getName();

      if (null != valObj) {
        parameterTypes[0] = field.getType();
        objs = new Object[1];
        objs[0] = valObj;
        try {
          method = toObjectClass.getMethod(getSetMethodName(name), parameterTypes);
        } catch (NoSuchMethodException e) {
          method = null;
        }

        if (null != method) {
          if ((parameterTypes[0] != valObj.getClass())
                  && (parameterTypes[0] == String.class)) {
            objs[0] = valObj.toString();
          }
          try {
            method.invoke(toObject, objs);
          } catch (IllegalAccessException e1) {
          } catch (InvocationTargetException e1) {
          }
        } else if (field.getModifiers() == Modifier.PUBLIC) {
          try {
            field.set(toObject, valObj);
          } catch (IllegalAccessException e1) {
          }
        }
      }
    }
  }

  public static void copyFields(Object toObject, Object fromObject, Class endSuperClass) {
    ArrayList fieldList = getFieldList(toObject.getClass(), endSuperClass);
    copyFields(toObject, fromObject, fieldList);
  }

  /**
   * Uses only getters declared on objClass itself, not inherited ones. A field with no getter is
   * left out of the map, while a getter returning null adds the name with a null value.
   */
  public static Map getProperty(Object obj, Class objClass) {
    Field[] fields = objClass.getDeclaredFields();
    Method method = null;
    String name = null;
    Object valObj = null;
    Map map = new HashMap(fields.length);

    Class classType = null;

    for (int i = 0; i < fields.length; i++) {
      name = fields[i].getName();
      classType = fields[i].getType();

      try {
        method = objClass.getDeclaredMethod(getGetMethodName(name, classType),
                                            (Class[]) null);

        if (null != method) {
          valObj = method.invoke(obj, (Object[]) null);
          map.put(name, valObj);
        }
      } catch (NoSuchMethodException nsme) {
      } catch (IllegalAccessException iaex) {
      } catch (InvocationTargetException itex) {
      }
    }

    return map;
  }

  public static Object getPropertyValue(Object obj, String methodName)
                                 throws IllegalAccessException, InvocationTargetException {
    return getPropertyValue(obj, methodName, (Class[]) null, (Object[]) null);
  }

  /**
   * Unlike the copy methods, this lets exceptions from the invoked method propagate. Null means
   * either that no matching method was found or that the method returned null.
   */
  public static Object getPropertyValue(Object obj, String methodName, Class[] classes,
                                        Object[] args)
                                 throws IllegalAccessException, InvocationTargetException {
    Method method = getMethod(obj.getClass(), methodName, classes);

    if (null != method) {
      return method.invoke(obj, args);
    } else {
      return null;
    }
  }

  /**
   * Uses only String or String[] entries, each converted to the field's type with getObject and
   * passed as the setter's arguments. The setter must be declared on objClass itself.
   */
  public static void setProperty(Object obj, Class objClass, Map map) {
    Field[] fields = objClass.getDeclaredFields();
    Method method = null;
    String name = null;
    String[] values = null;
    Class[] parameterTypes = new Class[1];
    Object[] objs = null;
    Object valObj = null;

    for (int i = 0; i < fields.length; i++) {
      values = null;
      name = fields[i].getName();
      valObj = map.get(name);

      if (valObj instanceof String) {
        values = new String[1];
        values[0] = (String) valObj;
      } else if (valObj instanceof String[]) {
        values = (String[]) valObj;
      }

      if (null != values) {
        parameterTypes[0] = fields[i].getType();

        try {
          objs = getObject(parameterTypes[0], values);

          // getObject leaves text unchanged for non-primitive types, so the setter is then looked
          // up with a String parameter: for an Integer field and the value "5", setX(String) is
          // sought, not setX(Integer).
          if (objs[0].getClass() == String.class) {
            parameterTypes[0] = String.class;
          }

          method = objClass.getDeclaredMethod(getSetMethodName(name), parameterTypes);

          if (null != method) {
            method.invoke(obj, objs);
          }
        } catch (NoSuchMethodException nsme) {
        } catch (IllegalAccessException iaex) {
        } catch (InvocationTargetException itex) {
        }
      }
    }
  }

  public static void setProperty(Object obj, Map map) {
    setProperty(obj, map, 0);
  }

  /**
   * Applies the map once per class, from the ancestor generationDepth levels up down to obj's own
   * class. For Child extends Parent and depth 1, Parent's setters run first and Child's last; a
   * negative depth applies nothing.
   */
  public static void setProperty(Object obj, Map map, int generationDepth) {
    Class objClass = null;

    for (int i = generationDepth; i >= 0; i--) {
      objClass = obj.getClass();
      objClass = getSuperClass(objClass, i);

      setProperty(obj, objClass, map);
    }
  }
  /**
   * 获取类中public权限的属性的属性值。
   * @param obj Object
   * @param fieldName String 属性名
   * @return Object  属性值
   * @throws IllegalAccessException
   * @throws NoSuchFieldException
   */
  public static Object getFieldValue(Object obj, String fieldName)
      throws IllegalAccessException, NoSuchFieldException {
    Class objClass = obj.getClass() ;

    // getField searches public fields, inherited ones included, and throws NoSuchFieldException
    // for any other.
    Field field = objClass.getField(fieldName);

    return field.get(obj) ;
  }
}
