/*
 * Indexes a list of objects by the value of a named no-argument method, found by the reflective
 * lookup inherited from ObjectPropertyUtil.
 */
package com.hs.ja.lang;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListUtil extends ObjectPropertyUtil {
  /**
   * A null list gives null. Among elements with equal keys, the last one stays in the map, and
   * elements lacking the method all share the key null.
   */
  public static Map converToMap(List list, String getterMethodNameOfKey)
                         throws NoSuchMethodException, IllegalAccessException,
                                InvocationTargetException {
    Map map = null;

    if (null != list) {
      Object obj = null;
      Object keyObj = null;
      int size = list.size();
      map = new HashMap(size);

      for (int i = 0; i < size; i++) {
        obj = list.get(i);
        keyObj = ObjectPropertyUtil.getPropertyValue(obj, getterMethodNameOfKey, (Class[]) null,
                                                     (Object[]) null);
        map.put(keyObj, obj);
      }
    }

    return map;
  }
}
