package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for Walle's channel reader (com.meituan.android.walle; reads the channel written into
 * the APK's signing block by the release packaging, which this build does not do): there is no
 * channel information, so every value is the given default or null.
 */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        // Always null; Walle gives null only for an APK that carries no channel.
        return null;
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }

    public static String get(Context context, String key) {
        return null;
    }
}
