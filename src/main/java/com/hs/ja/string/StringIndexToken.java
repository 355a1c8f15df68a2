/*
 * Maps each name in a header string, split by the given delimiters, to its position, ignoring
 * case. Values are then looked up by name in the line last passed to parse, split by the same
 * delimiters. parse must run before get, since tokens starts null.
 */
package com.hs.ja.string;

import java.util.Hashtable;

public class StringIndexToken {
	private Hashtable index = null;
	private String[] tokens = null;
	private String[] delimiters;
	private int count;
	
	public StringIndexToken(String indexString, String[] delimiters)
	{
		this.delimiters = delimiters;
		String[] indexTokens = StringTokener.get(indexString, delimiters);
		if (null != indexTokens && indexTokens.length > 0) {
			this.count = indexTokens.length;
			this.index = new Hashtable(indexTokens.length);
			for (int i = 0; i < indexTokens.length; i++) {
				// A repeated name keeps its later position; e.g. header "Id,Name" maps id to 0 and
				// name to 1.
				this.index.put(indexTokens[i].toLowerCase(), new Integer(i));
			}
		}
		else {
			throw new RuntimeException("There is no index information");
		}
	}

	public String get(String name, String defaultValue)
	{
		Object obj = this.index.get(name.toLowerCase());
		if (null != obj) {
			Integer idx = (Integer)obj;
			return this.tokens[idx.intValue()];
		}
		return defaultValue;
	}
	
	public void parse(String string)
	{
		this.tokens = StringTokener.get(string, this.delimiters);
		// Each parsed line must have exactly as many tokens as the header has names, otherwise it
		// is rejected.
		if (null == this.tokens || this.tokens.length != this.count) {
			throw new RuntimeException("The length is mismatch");
		}
	}
}
