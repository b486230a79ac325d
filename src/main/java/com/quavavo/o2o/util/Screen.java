package com.quavavo.o2o.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size, taken from the first activity that starts.
 */
public class Screen {
    private static DisplayMetrics metrics;

    public static void initScreen(Activity activity) {
        if (activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            metrics = dm;
        }
    }

    public static DisplayMetrics getInstance() {
        return metrics != null ? metrics : android.content.res.Resources.getSystem().getDisplayMetrics();
    }
}
