/*
 * Mutable static settings read across the app: the debug flag and the name of the external-storage
 * folder.
 */
package com.selsavex.zixun;

/** The app's debug switch: with it on, exceptions print their stack traces. */
public final class DebugConfig {

    public static boolean DEBUG = true;

    /** The app's folder on external storage. */
    public static String APP_DIR = "quavavo";

    private DebugConfig() {
    }
}
