/*
 * The bitmap is fixed at construction and hasIcon is only a null check, so a receiver should test
 * it before using getBitmap.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;

/** Gives the home feed's channel tab its icon (a picture from the server), or takes it away (null). */
public class TabIconEvent {
    private final Bitmap bitmap;

    public TabIconEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean hasIcon() {
        return bitmap != null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
