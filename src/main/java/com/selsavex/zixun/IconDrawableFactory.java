/*
 * Builds an IconicsDrawable for the glyph and sets its size in dp and its colour from a resource
 * in one chain; the private constructor keeps the class from being instantiated.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

/**
 * Icon-font drawables: a glyph at a size in dp, in a colour resource.
 */
public final class IconDrawableFactory {

    private IconDrawableFactory() {
    }

    public static IconicsDrawable createIcon(Context context, IIcon icon, int sizeDp, int colorRes) {
        return new IconicsDrawable(context, icon).sizeDp(sizeDp).colorRes(colorRes);
    }
}
