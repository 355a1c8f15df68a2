package com.hs.ja.apps.ini;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.Vector;

/**
 * <p><code>IniFile</code></p>
 * This class is an INI file for Java.
 *
 */
public class IniFile implements Serializable {
    /**
     * Stays fixed so that serialized instances still read back while the field layout is
     * unchanged.
     */
    static final long serialVersionUID = 2329542016075232235L;

    /** Integer value for error */
    public static final int INT_E_VALUE=0;

    /** Long integer value for error */
    public static final long LONG_E_VALUE=0;

    /**
     * Constant of true value.
     */
    public static final String BOOL_TRUE = "True";

    /**
     * Constant of false value.
     */
    public static final String BOOL_FALSE = "False";

    /**
     * Holds Section objects in file order; lookups scan from the front, so with duplicate section
     * names the first one wins.
     */
    private Vector SectionsVector =new Vector();


    /**
     * Encoding of INI file.
     */
    private String encoding="UTF-8";

    /**
     * Class Constructor.
     */
    public IniFile(){}

    /**
     * Class Constructor.
     * @param encoding
     */
    public IniFile(String encoding){
        this.encoding = encoding;
    }

    /*
     * Returns a substring containing all characters up to but not
     * including the first occurrence of the specified substring.
     */
    private String substringBefore(String s, String delim) {
        // Splits at the first match only. For "a=b=c" with "=" this gives "a", and substringAfter
        // gives "b=c".
        if (s.indexOf(delim) != -1) {
            return s.substring(0, s.indexOf(delim));
        } else {
            // A line with no delimiter gives an empty key, so "junk" loads as key "" with value
            // "".
            return "";
        }
    }


    /**
     * Obtains the boolean value corresponding to a key (name) that belongs
     * to a given section.
     * @param sectionName
     *            The section name.
     * @param keyName
     *            The key name.
     * @return The boolean value of the key value pair ("True" means
     *         <code>true</code>.).
     */
    public boolean getBoolValue(String sectionName, String keyName){
        String value=getValue(sectionName,keyName);
        // Any value other than "true" in any case reads as false, including a missing key, since
        // getValue then gives "".
        if(BOOL_TRUE.equalsIgnoreCase(value))
            return true;
        else
            return false;
    }

    /**
     * Returns encoding of INI file.
     * @return the encoding
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Obtains the integer value corresponding to a key (name) that belongs
     * to a given section.
     * @param sectionName
     *            The section name.
     * @param keyName
     *            The key name.
     * @return The integer value of the key value pair.
     */
    public int getIntValue(String sectionName, String keyName){
        int value=INT_E_VALUE;
        String sValue=getValue(sectionName,keyName);
        // A missing key or an empty value gives INT_E_VALUE (0), so 0 cannot be told apart from
        // absence. Text that is not a number, such as " 5" or "5.0", throws instead.
        if (!"".equals(sValue)) {
            try{
                value=Integer.parseInt(sValue);
            }catch(NumberFormatException e){
                throw new RuntimeException(
                    "NumberFormatException during getIntValue call: "+e.toString());
            }
        }
        return value;
    }

    /**
     * Obtains the long integer value corresponding to a key (name) that
     * belongs to a given section.
     * @param sectionName
     *            The section name.
     * @param keyName
     *            The key name.
     * @return The long integer value of the key value pair.
     */
    public long getLongValue(String sectionName, String keyName){
        long value=LONG_E_VALUE;
        String sValue=getValue(sectionName,keyName);
        // Same rule as getIntValue: empty gives LONG_E_VALUE (0), and text that does not parse
        // throws a RuntimeException.
        if (!"".equals(sValue)) {
            try{
                value=Long.parseLong(sValue);
            }catch(NumberFormatException e){
                throw new RuntimeException(
                    "NumberFormatException during getLongValue call: "
                        + e.toString());
            }
        }
        return value;
    }


    /**
     * Obtains the value corresponding to a key (name) that belongs to a
     * given section.
     *
     * @param sectionName
     *            The section name.
     * @param keyName
     *            The key name.
     * @return The value of the key value pair.
     */
    public String getValue(String sectionName, String keyName) {
        for (int i=0; i<SectionsVector.size(); i++) {
            Section s = (Section) SectionsVector.elementAt(i);

            // Compares case-insensitively, so upper-casing the argument does not change the
            // result. A null sectionName or keyName throws NullPointerException.
            if (s.name.equalsIgnoreCase(sectionName.toUpperCase())) {
                int kvpCount = s.getKeyValuePairCount();

                for (int j=0; j<kvpCount; j++) {
                    KeyValuePair kvp= s.keyValuePairAt(j);

                    if (kvp.key.equalsIgnoreCase(keyName.toUpperCase())) {
                        return kvp.value;
                    }
                }

                // Stops at the first section with a matching name even when the key is absent, so
                // a later section of the same name is never searched.
                return "";
            }
        }

        return "";
    }

    /*
     * Returns a substring containing all characters after the first
     * occurrence of the specified substring.
     */
    private String substringAfter(String s, String delim) {
        if (s.indexOf(delim) != -1) {
            return s.substring(s.indexOf(delim) + delim.length());
        } else {
            return "";
        }
    }

    /**
     * Loads the parse the INI file from InputStream.
     * @param is
     *            The InputStream of INI file.
     */
    public void load(InputStream is){
        try{
            // An unsupported encoding name, or any read failure, comes out as the same generic
            // RuntimeException, and the cause is dropped.
            load(new InputStreamReader(is,encoding));
        }catch(Exception e){
            throw new RuntimeException("Cannot load ini file.");
        }
    }
    /**
     * Loads the parse the INI file from Reader.
     *
     * @param reader
     *            The Reader of INI file.
     */
    public void load(Reader reader) {
        // Replaces everything loaded before. If parsing fails partway, the sections read so far
        // stay in place.
        SectionsVector=new Vector();

        String line = "";

        try {
            BufferedReader br = new BufferedReader(reader);
            do {
                line = br.readLine();
                if (line == null) {
                    break;
                }
                // Trimming happens before the comment and section checks, so indented "; x" and "
                // [s]" are still recognized.
                line = line.trim();

                if (line.equals("")) {
                    continue;
                }

                if (line.startsWith(";")) {
                    continue;
                }

                if (line.startsWith("[")) {
                    // Text after "]" is dropped. "[abc" with no "]" gives a section named "".
                    line = substringAfter(line, "[");
                    line = substringBefore(line, "]");

                    Section s = new Section(line);

                    SectionsVector.addElement(s);
                } else {
                    // Key and value are trimmed, so "k = v" stores key "k" and value "v".
                    String key =substringBefore(line, "=").trim();
                    String value = substringAfter(line, "=").trim();
                    KeyValuePair kvp = new KeyValuePair(key, value);

                    // Keys before the first section header go to a section named "".
                    if (SectionsVector.isEmpty()) {
                        SectionsVector.addElement(new Section(""));
                    }
                    ((Section) SectionsVector.lastElement()).addKeyValuePair(kvp);
                }

            } while (line != null);

            // Closes the caller's Reader too. It is skipped when an exception is thrown earlier.
            br.close();
        } catch (Exception ioe) {
            throw new RuntimeException("Cannot load ini file.");
        }
    }

    /**
     * Saves to the INI file to OutputStream.
     *
     * @param os
     *            The OutputStream to write.
     */
    public void save(OutputStream os){
        try{
            // The Writer wrapped here is never closed, so the caller still owns and must close the
            // OutputStream.
            save(new OutputStreamWriter(os,encoding));
        }catch(Exception e){
            throw new RuntimeException("Cannot save ini file.");
        }
    }

    /**
     * Saves to the INI file to local file.
     *
     * @param fileName
     *            The path name of INI file to write.
     */
    public void save(String fileName) {
        try {
            // Written in the encoding field's charset, the same one load(InputStream) reads.
            Writer fw = new OutputStreamWriter(new FileOutputStream(fileName), encoding);
            save(fw);
            // The file is not closed if save(Writer) throws.
            fw.close();
        } catch (Exception e) {
            throw new RuntimeException("Cannot save ini file.");
        }
    }

    /**
     * Saves to the INI file to Writer.
     *
     * @param writer
     *            The Writer to write.
     */
    public void save(Writer writer){
        try{
            PrintWriter pw=new PrintWriter(writer);
            for (int i=0; i<SectionsVector.size(); i++) {
                Section s = (Section) SectionsVector.elementAt(i);
                // Lines always end in CRLF whatever the platform, and each section is followed by
                // a blank line.
                pw.print("[" + s.name + "]"+'\r'+'\n');
                int kvpCount = s.getKeyValuePairCount();
                for (int j=0; j<kvpCount; j++) {
                    KeyValuePair kvp = s.keyValuePairAt(j);
                    pw.print(kvp.key + "=" + kvp.value+'\r'+'\n');
                }
                pw.print("\r\n");
            }
            // Flushes but does not close, so the caller's Writer stays usable.
            pw.flush();
        }catch(Exception e){
            throw new RuntimeException("Cannot save ini file.");
        }
    }


    /**
     * Setter of encoding.
     *
     * @param encoding
     *            the encoding to set
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Sets the boolean key value corresponding to a key (name).
     *
     * @param sectionName
     *            The section name.
     * @param keyName
     *            The key name.
     * @param value
     *            The boolean value to set.
     */
    public void setValue(String sectionName, String keyName, boolean value) {
        if (value) {
            setValue(sectionName, keyName, BOOL_TRUE);
        } else {
            setValue(sectionName, keyName, BOOL_FALSE);
        }
    }

    /**
     * Sets the integer key value corresponding to a key (name).
     *
     * @param sectionName
     *            The section name.
     * @param keyName
     *            The key name.
     * @param value
     *            The integer value to set.
     */
    public void setValue(String sectionName, String keyName, int value) {
        setValue(sectionName, keyName, Integer.toString(value));
    }

    /**
     * Sets the long integer key value corresponding to a key (name).
     *
     * @param sectionName
     *            The section name.
     * @param keyName
     *            The key name.
     * @param value
     *            The long integer value to set.
     */
    public void setValue(String sectionName, String keyName, long value) {
        setValue(sectionName, keyName, Long.toString(value));
    }

    /**
     * Sets the key value corresponding to a key (name).
     *
     * @param sectionName
     *            The section name.
     * @param keyName
     *            The key name.
     * @param value
     *            The value to set.
     */
    public void setValue(String sectionName, String keyName, String value) {

        for (int i=0; i<SectionsVector.size(); i++) {
            Section s = (Section) SectionsVector.elementAt(i);

            // Unlike getValue, a null name does not throw here when no sections exist; a new
            // section named null is added instead.
            if (s.name.equalsIgnoreCase(sectionName)) {
                int kvpCount = s.getKeyValuePairCount();

                for (int j=0; j<kvpCount; j++) {
                    KeyValuePair kvp= s.keyValuePairAt(j);

                    if (kvp.key.equalsIgnoreCase(keyName)) {
                       // Updates the first matching key in place and keeps that key's original
                       // spelling.
                       kvp.value = value;

                       return;
                    }
                }

                // The key goes at the end of the first matching section, so save keeps the order
                // in which keys were inserted.
                KeyValuePair kvp = new KeyValuePair(keyName, value);
                s.addKeyValuePair(kvp);

                return;
            }
        }

        // No section matched, so a new one is appended with this single pair.
        Section s = new Section(sectionName);
        KeyValuePair kvp = new KeyValuePair(keyName, value);

        s.addKeyValuePair(kvp);
        SectionsVector.addElement(s);
    }
}
