/*
 * Gives every TF-card playback the same two constant settings through two getters, so each
 * playback starts with mode 1 and flag 0.
 */
package com.selsavex.ipcamera.utils;

/**
 * Settings the TF-card playback is started with.
 */
public class Tools {
    /** Mode 1: the camera streams the file's frames back to the app as it plays them. */
    private static final int PLAYBACK_MODE = 1;
    /** Flag 0: the file is played, not downloaded to the phone. */
    private static final int PLAYBACK_FLAG = 0;

    public static int getPlaybackMode() {
        return PLAYBACK_MODE;
    }

    public static int getPlaybackFlag() {
        return PLAYBACK_FLAG;
    }
}
