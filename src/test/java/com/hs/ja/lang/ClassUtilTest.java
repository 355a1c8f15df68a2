/*
 * Tests DataTypeUtil type-name lookup and ClassUtil reflection helpers: collecting instance fields
 * along a class chain, turning text into wrappers, strings and arrays, type checks, inheritance
 * depth and accessor names.
 */
package com.hs.ja.lang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class ClassUtilTest {

	@Test
	public void typeNames() throws Exception {
		// Short names such as String resolve without a package, an array suffix gives the array
		// class, and an empty name gives null.
		assertEquals(int.class, DataTypeUtil.getClass("int"));
		assertEquals(String[].class, DataTypeUtil.getClass("String[]"));
		assertEquals(int[].class, DataTypeUtil.getClass("int[]"));
		assertEquals(ArrayList.class, DataTypeUtil.getClass("java.util.ArrayList"));
		assertNull(DataTypeUtil.getClass(""));
	}

	@Test(expected = ClassNotFoundException.class)
	public void unknownTypeNameThrows() throws Exception {
		DataTypeUtil.getClass("no.such.Type");
	}

	public static class Parent {
		String first;
	}

	/**
	 * Child puts a static final field and a static field among its instance fields; the field list
	 * must leave both out.
	 */
	public static class Child extends Parent {
		private static final long serialVersionUID = 1L;
		String second;
		static String shared;
		String third;
	}

	@Test
	public void fieldListSkipsStaticFieldsAndPutsSuperclassFieldsFirst() {
		List names = new ArrayList();
		// Parent's fields come first, then Child's, each in declaration order, and Parent as the
		// second argument is included in the walk.
		for (Object field : ClassUtil.getFieldList(Child.class, Parent.class)) {
			names.add(((Field) field).getName());
		}
		assertEquals(Arrays.asList(new Object[] { "first", "second", "third" }), names);
	}

	@Test
	public void objectsFromText() {
		// Empty text gives the type's zero value, and the String[] overload converts each element
		// the same way.
		assertEquals(Integer.valueOf(0), ClassUtil.getObject(int.class, ""));
		assertEquals(Integer.valueOf(12), ClassUtil.getObject(int.class, "12"));
		assertEquals(Long.valueOf(5), ClassUtil.getObject(long.class, "5"));
		assertEquals(Character.valueOf('x'), ClassUtil.getObject(char.class, "x"));
		assertEquals(Boolean.TRUE, ClassUtil.getObject(boolean.class, "true"));
		assertEquals("x", ClassUtil.getObject(String.class, "x"));
		assertArrayEquals(new Object[] { Double.valueOf(1.5), Double.valueOf(0) }, ClassUtil.getObject(double.class, new String[] { "1.5", "" }));

		// As asserted, isPrimitiveType is true for the wrapper Integer and false for int itself.
		assertTrue(ClassUtil.isPrimitiveType(Integer.class));
		assertFalse(ClassUtil.isPrimitiveType(int.class));
		assertTrue(ClassUtil.isArrayType(new int[0]));
		assertTrue(ClassUtil.isArrayType(new String[0]));
		assertFalse(ClassUtil.isArrayType("s"));
		// HashMap reaches Object in two steps, through AbstractMap; a class not in the chain gives
		// -1.
		assertEquals(2, ClassUtil.getGenerationDepth(HashMap.class, Object.class));
		assertEquals(-1, ClassUtil.getGenerationDepth(String.class, Number.class));
		// A boolean property gets the is prefix instead of get.
		assertEquals("isActive", ClassUtil.getGetMethodName("active", boolean.class));
		assertEquals("setName", ClassUtil.getSetMethodName("name"));
	}
}
