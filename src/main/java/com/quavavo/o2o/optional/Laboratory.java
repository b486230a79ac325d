package com.quavavo.o2o.optional;

import android.content.Context;
import android.preference.PreferenceManager;

public class Laboratory {

    public static boolean isReactHomeEnable(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(
                "pref_optional_react_home_enable", false);
    }

    public static void setReactHomeEnable(Context ctx, boolean b) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putBoolean("pref_optional_react_home_enable", b).apply();
    }

    public static boolean isWebViewDebugEnable(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(
                "pref_optional_web_view_debug", false);
    }

    public static boolean isMAAEnable(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(
                "pref_optional_maa_enable", true);
    }

    public static String getWebViewLogLevel(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(
                "pref_optional_web_view_log_level", "WARNING");
    }

    public static boolean isAutoDestroyWebViewEnable(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(
                "pref_optional_web_view_background_auto_destroy", true);
    }

    /**
     * Reads the destroy delay in minutes as a string and returns milliseconds, e.g. "1.5" gives
     * 90000. Text that does not parse falls back to 60000, one minute.
     */
    public static long getAutoDestroyWebViewTime(Context ctx) {
        String strTime = PreferenceManager.getDefaultSharedPreferences(ctx)
                .getString("pref_optional_web_view_background_destroy_time", "1");

        long l = 60 * 1000;
        try {
            // Double.parseDouble accepts fractions, so list values may be decimal minutes; the int
            // cast truncates sub-millisecond parts.
            l = (int) (Double.parseDouble(strTime) * 60 * 1000);
        } catch (Exception ignored) {}

        return l;
    }

    /**
     * Returns the raw stored value so the settings screen can look up its list entry.
     */
    public static String getAutoDestroyWebViewTimeString(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(
                "pref_optional_web_view_background_destroy_time", "1");
    }
}
