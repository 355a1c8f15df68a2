/*
 * Tests ObjectPropertyUtil copying through getters and setters, copying fields, filling a bean
 * from a map, reading a bean into a map and reading one getter or field by name, plus ListUtil
 * keying a list by a getter. Person and Member share property names with different types, so
 * conversion between int, boolean and String is exercised.
 */
package com.hs.ja.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ObjectPropertyUtilTest {

	public static class Person {
		private String name;
		private int age;
		private boolean active;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
		public boolean isActive() { return active; }
		public void setActive(boolean active) { this.active = active; }
	}

	/**
	 * age is held as a String here, and nick is a public field with no accessors.
	 */
	public static class Member {
		private String name;
		private String age;
		public String nick;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getAge() { return age; }
		public void setAge(String age) { this.age = age; }
	}

	private static Person person(String name, int age) {
		Person person = new Person();
		person.setName(name);
		person.setAge(age);
		return person;
	}

	@Test
	public void copyBetweenBeansAndMaps() throws Exception {
		Member member = new Member();
		ObjectPropertyUtil.copyProperty(member, person("kim", 30), Member.class);
		assertEquals("kim", member.getName());
		// The int getter's value goes to the String setter as text.
		assertEquals("30", member.getAge());

		Member target = new Member();
		member.nick = "k";
		// copyFields copies field values directly, so nick, which has no setter, comes across too.
		ObjectPropertyUtil.copyFields(target, member, Member.class);
		assertEquals("kim", target.getName());
		assertEquals("k", target.nick);

		// Values may be a String or a String[] as in a request parameter map; the array value and
		// the boolean text are converted to each setter's type.
		Map values = new HashMap();
		values.put("name", "lee");
		values.put("age", new String[] { "41" });
		values.put("active", "true");
		Person person = new Person();
		ObjectPropertyUtil.setProperty(person, values);
		assertEquals("lee", person.getName());
		assertEquals(41, person.getAge());
		assertEquals(true, person.isActive());

		// getProperty returns getter results keyed by property name, with primitives boxed.
		Map read = ObjectPropertyUtil.getProperty(person, Person.class);
		assertEquals("lee", read.get("name"));
		assertEquals(Integer.valueOf(41), read.get("age"));
		assertEquals(Boolean.TRUE, read.get("active"));
		assertEquals("lee", ObjectPropertyUtil.getPropertyValue(person, "getName"));
		// An unknown getter name gives null rather than an exception.
		assertNull(ObjectPropertyUtil.getPropertyValue(person, "getNothing"));
		assertEquals("k", ObjectPropertyUtil.getFieldValue(member, "nick"));
	}

	@Test
	public void listToMapByGetter() throws Exception {
		List list = new ArrayList();
		Person kim = person("kim", 1);
		Person lee = person("lee", 2);
		list.add(kim);
		list.add(lee);
		// Each element is stored under its getName result; map.get returns the same instance, and
		// a null list gives null.
		Map map = ListUtil.converToMap(list, "getName");
		assertEquals(2, map.size());
		assertSame(lee, map.get("lee"));
		assertNull(ListUtil.converToMap(null, "getName"));
	}
}
