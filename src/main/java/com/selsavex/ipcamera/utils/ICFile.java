/*
 * Formats file sizes as short text for the snapshot screens.
 */
package com.selsavex.ipcamera.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File helpers of the snapshot screens.
 */
public class ICFile {

    /**
     * The size of the file at path as text: "0B" for an empty or missing file, otherwise bytes,
     * KB, MB or GB with two decimals, for example "1.50KB".
     */
    public static String getFileSizeText(String path) {
        // File.length gives 0 for a missing file, so a missing file and an empty file both show
        // "0B".
        long size = new File(path).length();
        if (size == 0) {
            return "0B";
        }
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            // Sizes under 1024 show as whole bytes with no decimals, for example "1023B".
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Example: 1536 bytes is 1536 / 1024 = 1.5, formatted as "1.50KB".
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
