/*
 * Builds state-aware resources for the navigation tabs. Both the drawable and the colour list use
 * the selected look while a tab is selected or pressed, and the normal look otherwise.
 */
package com.quavavo.o2o.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

/**
 * The navigation tabs' icon and text colour, normal and selected.
 */
public class NavSelectorUtil {

    public static StateListDrawable getDrawableSelector(Drawable normal, Drawable selected) {
        StateListDrawable d = new StateListDrawable();
        // States are matched in the order they are added. The empty catch-all state must come
        // last, or it would match before the other two.
        d.addState(new int[]{android.R.attr.state_selected}, selected);
        d.addState(new int[]{android.R.attr.state_pressed}, selected);
        d.addState(new int[]{}, normal);
        return d;
    }

    /** Colours as "#rrggbb"; a missing or bad one is grey (normal) or red (selected). */
    public static ColorStateList getColorsSelector(String normal, String selected) {
        int n = parse(normal, 0xFF666666);
        int s = parse(selected, 0xFFE5383B);
        // Same order as the drawable; each state row takes the colour at its index.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                new int[]{s, s, n});
    }

    private static int parse(String color, int def) {
        try {
            // Empty text, or a string that Color.parseColor rejects, gives the default. "#00ff00"
            // gives 0xFF00FF00.
            return TextUtils.isEmpty(color) ? def : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
