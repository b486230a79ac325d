/*
 * Holds a four-part version number parsed from dotted text, compares two of them part by part, and
 * prints them back as "a.b.c.d".
 */
package com.quavavo.o2o.common.util;

import android.text.TextUtils;

/**
 * Model: Version
 */
public class Version {
    private int[] code = new int[4];

    /**
     * parse version string, default version string is "0.0.0.0"
     *
     * @param versionString version string, has the format "0.0.0.0"
     * @return Version
     */
    public static Version parse(String versionString) {
        Version version = new Version();

        if (!TextUtils.isEmpty(versionString)) {
            try {
                String[] parts = versionString.split("\\.");
                // Missing parts stay 0 and parts past the fourth are ignored, so "1.2.3" gives
                // 1.2.3.0. A non-numeric part stops parsing, so "1.x.3" keeps only the 1.
                for (int i = 0; i < version.code.length && i < parts.length; i++) {
                    version.code[i] = Integer.parseInt(parts[i]);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return version;
    }

    /**
     * < 0 left version is lower
     * = 0 same version
     * > 0 left version is higher
     *
     * @param ver version to compare
     * @return comparation result
     */
    public int compare(Version ver) {
        int result = 0;

        for (int i = 0; i < code.length; i++) {
            if (code[i] != ver.code[i]) {
                result = code[i] - ver.code[i];
                break;
            }
        }

        return result;
    }

    @Override
    public String toString() {
        return String.format("%d.%d.%d.%d", code[0], code[1], code[2], code[3]);
    }
}
