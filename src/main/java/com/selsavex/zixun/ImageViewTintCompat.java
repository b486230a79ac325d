/*
 * Applies a tint list through ImageViewCompat, which handles the older platform levels, and does
 * nothing when the view is null. setTint turns a single color into a list that uses that color in
 * every state.
 */
package com.selsavex.zixun;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Tints an ImageView's picture (back and share icons over light or dark headers).
 */
public final class ImageViewTintCompat {

    private ImageViewTintCompat() {
    }

    public static void setImageTintList(ImageView view, ColorStateList tint) {
        if (view != null) {
            ImageViewCompat.setImageTintList(view, tint);
        }
    }

    public static void setTint(ImageView view, int color) {
        setImageTintList(view, ColorStateList.valueOf(color));
    }
}
