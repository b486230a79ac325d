/*
 * Static entry points that forward every request to the app's loader. display passes its optional
 * listener straight through. load wraps the caller's ImageLoadCallback in an ImageLoadListener2
 * that folds the loader's two result forms into that one callback, adding the disk path for a
 * BitmapFileCallback.
 */
package com.selsavex.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Pictures from their url into image views (with a placeholder while loading and on failure),
 * under the names the IM screens use; the loading is the app's image loader's
 * (com.selsavex.o2o.imageloader.ImageLoader: memory, disk and network caches). The gallery screens
 * hear of a load through ImageLoadCallback, and of the cached file too through BitmapFileCallback.
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView imageView, int defId, int errId) {
        com.selsavex.o2o.imageloader.ImageLoader.loadImage(context, url, imageView, defId, errId);
    }

    public static void display(Context context, String url, ImageView imageView, int defId, int errId,
                               com.selsavex.o2o.imageloader.ImageLoader.ImageLoadListener listener) {
        com.selsavex.o2o.imageloader.ImageLoader.loadImage(context, url, imageView, defId, errId, listener);
    }

    /**
     * Same as display without a listener.
     */
    public static void displayImage(Context context, String url, ImageView imageView, int defId, int errId) {
        display(context, url, imageView, defId, errId);
    }

    /** Told once the picture has loaded (with it) or failed (success false, no bitmap). */
    public interface ImageLoadCallback {
        void onLoaded(boolean success, Bitmap bitmap);
    }

    /** Also told of a loaded picture's file in the disk cache. */
    public interface BitmapFileCallback extends ImageLoadCallback {
        void onLoaded(Bitmap bitmap, String path);
    }

    public static void load(Context context, String url, ImageView imageView, ImageLoadCallback callback) {
        // With no resources given, 0 is passed on as both the placeholder id and the error id.
        load(context, url, imageView, 0, 0, callback);
    }

    public static void load(Context context, String url, ImageView imageView, int defId, ImageLoadCallback callback) {
        load(context, url, imageView, defId, 0, callback);
    }

    public static void load(Context context, String url, ImageView imageView, int defId, int errId, final ImageLoadCallback callback) {
        com.selsavex.o2o.imageloader.ImageLoader.loadImage(context, url, imageView, defId, errId,
                new com.selsavex.o2o.imageloader.ImageLoader.ImageLoadListener2() {
                    @Override
                    public void onImageLoaded(boolean success, Bitmap bitmap, int code, String diskPath) {
                        // On success the file callback hears first, and onLoaded(success, bitmap)
                        // below is still called, so a BitmapFileCallback gets two calls for one
                        // load; on failure it gets only the second.
                        if (success && callback instanceof BitmapFileCallback) {
                            ((BitmapFileCallback) callback).onLoaded(bitmap, diskPath);
                        }
                        // callback is used without a null check, so load needs a non-null
                        // callback.
                        callback.onLoaded(success, bitmap);
                    }

                    @Override
                    public void onImageLoaded(boolean success, Bitmap bitmap, int code) {
                        // This form carries no disk path, so even a BitmapFileCallback hears only
                        // the plain result here.
                        callback.onLoaded(success, bitmap);
                    }
                });
    }
}
