/*
 * Wraps one decoded bitmap so the image grid can pass loaded pictures around as one item.
 */
package com.selsavex.ipcamera.img;

import android.graphics.Bitmap;

/**
 * One image loaded for the image grid.
 */
public class ILoadedImage {
    private final Bitmap mBitmap;

    public ILoadedImage(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }
}
