/*
 * Thin wrapper over ImageLoader.loadBitmap. Each call creates a new ImageLoader and passes its
 * result code and bitmap to the listener unchanged.
 */
package com.selsavex.plugin.share.utils;

import android.graphics.Bitmap;

import com.selsavex.share.core.ImageLoader;

/**
 * Downloads a share image in the background, scaled to at most maxSize pixels on its longer side,
 * and hands it to the listener on the main thread.
 */
public class DownloadUtil {
    public interface OnDownloadedListener {
        void onDownloaded(int statusCode, Bitmap bitmap);
    }

    public void download(String url, int maxSize, final OnDownloadedListener listener) {
        new ImageLoader().loadBitmap(url, maxSize, new ImageLoader.BitmapCallback() {
            @Override
            public void onBitmapLoaded(int resultCode, Bitmap bitmap) {
                // The loader's result code is forwarded as the status code without any mapping.
                listener.onDownloaded(resultCode, bitmap);
            }
        });
    }
}
