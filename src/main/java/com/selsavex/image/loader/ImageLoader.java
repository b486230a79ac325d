package com.selsavex.image.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Pictures from their url into image views (with a placeholder while loading and on failure),
 * under the names the IM screens use; the loading is the app's image loader's
 * (com.selsavex.o2o.imageloader.ImageLoader: memory, disk and network caches).
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView imageView, int defId, int errId) {
        com.selsavex.o2o.imageloader.ImageLoader.loadImage(context, url, imageView, defId, errId);
    }

    public static void display(Context context, String url, ImageView imageView, int defId, int errId,
                               com.selsavex.o2o.imageloader.ImageLoader.ImageLoadListener listener) {
        com.selsavex.o2o.imageloader.ImageLoader.loadImage(context, url, imageView, defId, errId, listener);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int defId, int errId) {
        display(context, url, imageView, defId, errId);
    }
}
