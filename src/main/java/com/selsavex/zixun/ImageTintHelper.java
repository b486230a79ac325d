/*
 * Forwards tint calls to ImageViewTintCompat, where a null view is skipped; setImageTintList and
 * applyTint do the same thing.
 */
package com.selsavex.zixun;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/**
 * Tints the header icons of the case and video detail pages ({@link ImageViewTintCompat}).
 */
public final class ImageTintHelper {

    private ImageTintHelper() {
    }

    public static void setImageTintList(ImageView view, ColorStateList tint) {
        ImageViewTintCompat.setImageTintList(view, tint);
    }

    public static void applyTint(ImageView view, ColorStateList tint) {
        // Same effect as setImageTintList.
        setImageTintList(view, tint);
    }
}
