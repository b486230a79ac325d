package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

import java.util.Formatter;
import java.util.Locale;

/** Stand-in for ExoPlayer 2 (media player library on Google Maven only, not Maven Central; decoding is device work): helpers. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    public static String getUserAgent(Context context, String applicationName) {
        // The app's version name is left out here, while ExoPlayer's getUserAgent puts it after
        // the application name.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11.0";
    }

    /** "m:ss" or "h:mm:ss" of a time in ms (negative is shown as positive with a "-"). */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        String prefix = timeMs < 0 ? "-" : "";
        long totalSeconds = (Math.abs(timeMs) + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0
                ? formatter.format(Locale.US, "%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format(Locale.US, "%s%02d:%02d", prefix, minutes, seconds).toString();
    }
}
