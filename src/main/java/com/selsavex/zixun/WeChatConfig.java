/*
 * Holds the app and mini program ids as private arrays that are handed out only as copies.
 */
package com.selsavex.zixun;

/**
 * The WeChat app ids the app pays and opens mini programs with. The product's registered ids are
 * not part of this build: the entries are empty, and WeChat (a stand-in here) refuses them.
 */
public final class WeChatConfig {

    private static final String[] APP_IDS = {"", "", "", ""};
    /** The mini programs' original ids (the settings screen opens the fourth), empty like the app ids. */
    private static final String[] MINI_PROGRAM_IDS = {"", "", "", ""};

    private WeChatConfig() {
    }

    public static String[] getMiniProgramIds() {
        // clone gives each caller its own array, so writing into the result cannot change what
        // later callers read.
        return MINI_PROGRAM_IDS.clone();
    }

    public static String[] getAppIds() {
        return APP_IDS.clone();
    }
}
