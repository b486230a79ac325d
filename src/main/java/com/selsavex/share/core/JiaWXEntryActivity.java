/*
 * Base entry screen whose share type and source live in static fields. A value set before a share
 * is therefore visible to whichever entry screen instance is later started.
 */
package com.selsavex.share.core;

import android.app.Activity;

/**
 * Base of the app's WeChat entry screen. JiaShare records here which share type and source
 * channel a WeChat share was started with, so the entry screen can report them with the result
 * that WeChat delivers to it.
 */
public class JiaWXEntryActivity extends Activity {
    /**
     * Stays -1 until setShareType runs. Both values last for the process and are not cleared after
     * they are read.
     */
    private static int shareType = -1;
    private static String sourceChannel;

    public static void setShareType(int type) {
        shareType = type;
    }

    public static void setSourceChannel(String channel) {
        sourceChannel = channel;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareSource() {
        return sourceChannel;
    }
}
