/*
 * Sorts a camera id into did or vuid with one anchored pattern. Any non-empty id that is not a
 * whole did is a vuid.
 */
package com.selsavex.ipcamera.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Tells the two kinds of camera id apart. A did is a letter prefix, a serial number and a letter
 * check code (such as VSTC123456ABCDE, dashes allowed between the parts); any other id is a vuid,
 * which the cloud resolves to the camera's did when it connects.
 */
public class VuidUtils {
    /**
     * Three to eight letters, six to nine digits, then five or six letters, with an optional dash
     * at each join.
     */
    private static final Pattern DID = Pattern.compile("^[A-Za-z]{3,8}-?\\d{6,9}-?[A-Za-z]{5,6}$");

    public static boolean isVuid(String id) {
        // Example: "VSTC-123456-ABCDE" matches, so it gives false; null or "" also give false.
        return !TextUtils.isEmpty(id) && !DID.matcher(id).matches();
    }
}
