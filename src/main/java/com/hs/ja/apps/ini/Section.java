/*
 * Stores one named INI section's key-value pairs in insertion order; IniFile fills it while
 * loading or setting values and reads it back by index.
 */
package com.hs.ja.apps.ini;

import java.io.Serializable;
import java.util.Vector;

/*
 * Data object for section.
 */
class Section implements Serializable {
    static final long serialVersionUID = -3226305300975699435L;

    String name = "";

    Vector keyValuePairs = new Vector();

    public Section(String name) {
        this.name = name;
    }

    /**
     * No duplicate-key check; lookups take the first match.
     */
    public void addKeyValuePair(KeyValuePair kvp) {
        keyValuePairs.addElement(kvp);
    }

    public int getKeyValuePairCount() {
        return keyValuePairs.size();
    }

    public KeyValuePair keyValuePairAt(int i) {
        return (KeyValuePair) keyValuePairs.elementAt(i);
    }
}
