/*
 * Reads the system build.prop file into a Properties object once, in the private constructor, and
 * answers lookups from that snapshot. load() is the only way to get an instance and passes on any
 * IOException from opening or parsing the file. The other methods delegate to the loaded
 * Properties.
 */
package com.solretro.bluetooth.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuildPropReader {

    private final Properties properties;

    private BuildPropReader() throws IOException {
        this.properties = new Properties();
        // Try-with-resources closes the stream even if load throws.
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public static BuildPropReader load() throws IOException {
        return new BuildPropReader();
    }

    public String getProperty(String name) {
        return this.properties.getProperty(name);
    }

    public String getPropertyOrDefault(String name, String defaultName) {
        // defaultName is the value returned when name is absent; it is not looked up itself.
        return this.properties.getProperty(name, defaultName);
    }

    public Set<Map.Entry<Object, Object>> entrySet() {
        // entrySet, keySet and values return live views of the Properties, so changes made through
        // them alter this reader.
        return this.properties.entrySet();
    }

    public boolean containsKey(Object key) {
        return this.properties.containsKey(key);
    }

    public boolean isEmpty() {
        return this.properties.isEmpty();
    }

    public boolean containsValue(Object value) {
        return this.properties.containsValue(value);
    }

    public Enumeration<Object> keys() {
        return this.properties.keys();
    }

    public Set<Object> keySet() {
        return this.properties.keySet();
    }

    public int size() {
        return this.properties.size();
    }

    public Collection<Object> values() {
        return this.properties.values();
    }
}
