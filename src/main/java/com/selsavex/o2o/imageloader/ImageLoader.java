package com.selsavex.o2o.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selsavex.o2o.imageloader.cache.DiskImageCache;
import com.selsavex.o2o.imageloader.cache.MemoryCache;
import com.jalrevia.vangogh.From;
import com.jalrevia.vangogh.ParseError;
import com.jalrevia.vangogh.TagBitmapDrawable;
import com.jalrevia.vangogh.VanGogh;
import com.jalrevia.vangogh.VanGoghConfig;
import com.quavavo.o2o.common.log.Log;

import java.io.File;
import java.util.WeakHashMap;

/**
 * Static facade over one shared VanGogh instance. initLoader must run before any loadImage call,
 * or vanGogh and views are null.
 */
public class ImageLoader {
    private static final String TAG = ImageLoader.class.getSimpleName();
    private static VanGogh vanGogh;
    public static boolean debug = false;
    /**
     * Maps each view to the cache key it is waiting for. Weak keys let views that are no longer in
     * use drop out.
     */
    private static WeakHashMap<ImageView, String> views;

    /**
     * 图片加载带加载结果callback
     */
    public interface ImageLoadListener {
        void onImageLoaded(boolean success, Bitmap bitmap, int code);
    }

    public interface ImageLoadListener2 extends ImageLoadListener {
        void onImageLoaded(boolean success, Bitmap bitmap, int code, String diskPath);
    }

    public static void initLoader(Context context, File directory, boolean debugMode) {
        ImageLoader.debug = debugMode;
        VanGoghConfig.debug = debugMode;
        views = new WeakHashMap<>();
        // The 20 * 1024 * 1024 limit is 20 MB counted in bitmap bytes, because MemoryCache.sizeOf
        // measures bytes.
        vanGogh = new VanGogh(new MemoryCache(20 * 1024 * 1024), new DiskImageCache(directory));
    }

    public static void loadImage(final Context context, final String url, final ImageView imageView, final int defId, final int errId, final ImageLoadListener listener) {
        loadImage(context, url, imageView, defId, errId, 0, 0, listener);
    }

    public static void loadImage(final Context context, final String url, final ImageView imageView, final int defId, final int errId) {
        loadImage(context, url, imageView, defId, errId, null);
    }

    public static void loadImage(final Context context, final String url, final ImageView imageView, final ImageLoadListener listener) {
        loadImage(context, url, imageView, 0, 0, listener);
    }

    public static void loadFitXImage(final Context context, final String url, final ImageView imageView, final int defId, final int errId, final ImageLoadListener listener) {
        loadImage(context, url, imageView, defId, errId, listener);
    }

    /**
     * loadFit
     */
    public static void loadFitImage(final Context context, final String url, final ImageView imageView, final int defId) {
        loadFitImage(context, url, imageView, defId, 0, null);
    }

    public static void loadFitImage(final Context context, final String url, final ImageView imageView, final int defId, final int errId, final ImageLoadListener listener) {
        loadImage(context, url, imageView, defId, errId, 0, 0, listener);
    }

    /**
     * url must not be null or empty
     */

    public static void loadImage(final Context context, final String url, final ImageView imageView, final int defId, final int errId, final int maxW, final int maxH, final ImageLoadListener listener) {
        // Empty and null URLs fail fast here, before they reach the cache.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("path must not null");
        }
        VanGogh.ImageContainer container = vanGogh.get(url, new VanGogh.ImageListener() {
            @Override
            public void onResponse(VanGogh.ImageContainer response, boolean isImmediate) {
                if (imageView != null) {
                    // The view is only touched on the main thread; on other threads the image is
                    // skipped with a warning.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (response.getBitmap() != null) {
                            // A memory hit may arrive immediately inside get(), before views holds
                            // an entry, so it is set without the key check.
                            if (response.getFrom() == From.Memory) {
                                setBitmap(imageView,response.getBitmap(),From.Memory);
                            } else {
                                String key = views.get(imageView);
                                // A reply for an earlier URL is dropped when the view has since
                                // been given a newer request.
                                if (response.getCacheKey().equals(key)) {
                                    setBitmap(imageView, response.getBitmap(), response.getFrom());
                                    views.remove(imageView);
                                }
                            }
                        } else if (defId != 0) {
                            imageView.setImageResource(defId);
                        }
                    } else {
                        Log.w(TAG, "not on main thread ,skip set image source");
                    }
                }
                // The listener hears only about loaded bitmaps here. Failures reach it through
                // onErrorResponse. The code is always -1.
                if (listener != null && response.getBitmap() != null) {
                    if (listener instanceof ImageLoadListener2) {
                        ((ImageLoadListener2) listener).onImageLoaded(true, response.getBitmap(), -1, response.getDiskPath());
                    } else {
                        listener.onImageLoaded(true, response.getBitmap(), -1);
                    }
                }

            }

            @Override
            public void onErrorResponse(ParseError error) {
                if (imageView != null && errId != 0) {
                    imageView.setImageResource(errId);
                }
                if (listener != null) {
                    listener.onImageLoaded(false, null, -1);
                }
            }

            private void setBitmap(ImageView imageView, Bitmap bitmap, From from) {
                if (imageView != null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (debug) {
                            // In debug mode the drawable is tagged with its source (memory or
                            // disk), for inspection.
                            imageView.setImageDrawable(new TagBitmapDrawable(context, bitmap, from));
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                    } else {
                        Log.w(TAG, "not on main thread ,skip set image source");
                    }
                }
            }
        }, maxW, maxH, ImageView.ScaleType.FIT_CENTER);

        // Registered after get() returns. An immediate memory hit clears any earlier key instead,
        // so no stale key is left behind.
        if (imageView != null && container.getBitmap() == null) {
            views.put(imageView, container.getCacheKey());
        } else if (imageView != null) {
            views.remove(imageView);
        }
    }
}
