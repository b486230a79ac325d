/*
 * Thin wrapper over ContextCompat.getColor, which resolves the colour through the given context's
 * resources.
 */
package com.selsavex.zixun;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour resources as colour values.
 */
public class ColorResolver {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
