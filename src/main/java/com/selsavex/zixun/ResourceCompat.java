/*
 * Thin static wrappers over ContextCompat, which resolves the resource against the context's theme
 * on every API level; a missing resource ID throws Resources.NotFoundException.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colour and drawable resources as values.
 */
public final class ResourceCompat {

    private ResourceCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
