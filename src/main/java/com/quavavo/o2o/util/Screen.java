/*
 * Holds the screen width, height and status bar height. initScreen replaces the shared instance
 * using an activity's default display. getInstance falls back to the system resources when none
 * has been set.
 */
package com.quavavo.o2o.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size and the height of its status bar, taken from the first activity that starts.
 */
public class Screen {
    private static Screen instance;

    public int widthPixels;
    public int heightPixels;
    public int barHeight;

    private Screen(DisplayMetrics metrics, Resources resources) {
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        // Looked up by name in the platform's dimens; when there is no such dimen the height is 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        barHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void initScreen(Activity activity) {
        if (activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            instance = new Screen(dm, activity.getResources());
        }
    }

    public static Screen getInstance() {
        // The fallback is built anew on each call and never stored, so a later initScreen still
        // takes over.
        return instance != null ? instance : new Screen(Resources.getSystem().getDisplayMetrics(), Resources.getSystem());
    }
}
