/*
 * Adapts a Collection to the legacy Enumeration interface by taking one Iterator at construction
 * and forwarding both calls to it.
 */
package com.hs.ja.util;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Collection의 원소들을 Enumeration으로 제공한다.
 */
public class Enumrator implements Enumeration {

	private Iterator iterator;

	public Enumrator(Collection collection) {
		this.iterator = collection.iterator();
	}

	public boolean hasMoreElements() {
		return iterator.hasNext();
	}

	public Object nextElement() {
		return iterator.next();
	}
}
