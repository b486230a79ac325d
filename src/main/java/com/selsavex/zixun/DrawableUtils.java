/*
 * tintDrawable mutates the drawable, wraps it, tints the wrapper and returns it, so callers must
 * use the returned drawable; setTint tints the given drawable in place.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinting and loading of drawables.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** Tints the drawable with one colour and returns the tinted drawable; null stays null. */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so drawables from the same resource elsewhere
        // keep their colour; wrap lets the tint work on older platform versions.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** Tints the drawable with a colour per state (e.g. selected and not) and returns it; null stays null. */
    public static Drawable tintDrawable(Drawable drawable, android.content.res.ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }

    public static void setTint(Drawable drawable, int color) {
        if (drawable != null) {
            // No mutate here, so the tint lands on whatever state this drawable shares.
            DrawableCompat.setTint(drawable, color);
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
