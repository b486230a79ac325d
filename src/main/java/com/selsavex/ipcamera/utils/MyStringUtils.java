package com.selsavex.ipcamera.utils;

/**
 * Reads values out of the camera's parameter text, a list of key=value pairs that end with ';'.
 */
public class MyStringUtils {

    /**
     * Returns the value that follows key (given with its '=') up to the next ';' or the end, with
     * surrounding blanks and quotes removed; "" when the key is not in the text.
     */
    public static String getParamValue(String params, String key) {
        // Missing input and a missing key both give "", so callers cannot tell them apart from an
        // empty value.
        if (params == null || key == null) {
            return "";
        }
        // Only the first occurrence of key in the text is used.
        int start = params.indexOf(key);
        if (start < 0) {
            return "";
        }
        start += key.length();
        int end = params.indexOf(';', start);
        // Example: "name=\"cam\";" with key "name=" gives "\"cam\"", and the quote check then
        // gives "cam".
        String value = (end < 0 ? params.substring(start) : params.substring(start, end)).trim();
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }
}
