/*
 * Passes straight through to Settings; getString supplies "" as the default for an absent key, and
 * getStringOrDefault supplies the caller's own.
 */
package com.quavavo.o2o.common;

/**
 * Single values kept on the device (the app's Settings), read as text.
 */
public class PrefUtils {

    public static String getString(String key) {
        return Settings.read(key, "");
    }

    public static String getStringOrDefault(String key, String def) {
        return Settings.read(key, def);
    }

    public static void putString(String key, String value) {
        Settings.save(key, value);
    }

    public static void remove(String key) {
        Settings.remove(key);
    }
}
