package com.hs.ja.apps.ini;

import java.io.Serializable;

/*
 * <p><code>KeyValuePair</code><p>
 * Data object for Key-Value pair.
 */
class KeyValuePair implements Serializable {
    /**
     * Kept fixed so that serialized IniFile graphs stay readable.
     */
    static final long serialVersionUID = 4042369798863777287L;

    /**
     * Both fields are package-private and are written directly by IniFile.setValue.
     */
    String key = "";

    String value = "";

    /**
     * Class constructor.
     *
     * @param key
     *            The key name.
     * @param value
     *            The key value.
     */
    public KeyValuePair(String key, String value) {
        this.key=key;
        this.value=value;
    }
}
