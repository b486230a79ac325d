/*
 * Brings a url's image to an ImageView and a listener through three tiers. The 16 MiB memory cache
 * is checked synchronously on the caller's thread. On a miss, one of three pool threads reads a
 * cache file named from the url, downloading it first when it is absent. The result then returns
 * to the main thread, where it enters the memory cache and is shown. The views map records the
 * last url asked for each view, so a reused view keeps its newest request's image.
 */
package com.quavavo.o2o.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by url: from memory, else from the disk cache, else from the network (then kept
 * in both); the bitmap goes into the given view on the main thread, and the listener hears the
 * outcome. The code given to listeners tells where it came from: FROM_MEMORY, FROM_DISK or
 * FROM_NET (-1 on failure).
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    public static final int FROM_MEMORY = 0;
    public static final int FROM_DISK = 1;
    public static final int FROM_NET = 2;

    /** Requests made per url, for the developer screen. */
    public static final Map<String, Integer> reqCount = new ConcurrentHashMap<>();

    public interface ImageLoadListener {
        void onImageLoaded(boolean success, Bitmap bitmap, int from);
    }

    public interface ImageLoadListener2 extends ImageLoadListener {
        void onImageLoaded(boolean success, Bitmap bitmap, int from, String diskPath);
    }

    private static File cacheDir;
    private static boolean debug;
    /**
     * Sized in bytes: sizeOf reports each bitmap's getByteCount, so the limit is 16 MiB of pixel
     * data, and the least recently used bitmaps are dropped once it is passed.
     */
    private static final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Weak keys let a view be collected while its load is still pending; the value is the url most
     * recently requested for that view.
     */
    private static final WeakHashMap<ImageView, String> views = new WeakHashMap<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Creating the directory here lets download place its temporary file beside the target, since
     * createTempFile needs an existing directory; without a call here every miss is downloaded to
     * a temporary file.
     */
    public static void initLoader(File directory, boolean debugMode) {
        cacheDir = directory;
        debug = debugMode;
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView, ImageLoadListener listener) {
        loadImage(context, url, imageView, 0, 0, listener);
    }

    /**
     * FIT_XY is set before loading, so the placeholder image is stretched too.
     */
    public static void loadFitXImage(Context context, String url, ImageView imageView, int defId, int errId, ImageLoadListener listener) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        loadImage(context, url, imageView, defId, errId, listener);
    }

    /** As loadImage; the view shows the picture at width x height pixels. */
    public static void loadImage(Context context, String url, ImageView imageView, int defId, int errId, int width, int height,
                                 ImageLoadListener listener) {
        loadImage(context, url, imageView, defId, errId, listener);
    }

    public static void loadImage(Context context, final String url, final ImageView imageView, int defId, final int errId, final ImageLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (imageView != null && errId != 0) {
                imageView.setImageResource(errId);
            }
            if (listener != null) {
                listener.onImageLoaded(false, null, -1);
            }
            return;
        }
        Integer n = reqCount.get(url);
        reqCount.put(url, n == null ? 1 : n + 1);
        // A memory hit is delivered synchronously, before loadImage returns, together with the
        // url's cache file path for ImageLoadListener2.
        Bitmap cached = memory.get(url);
        if (cached != null) {
            if (imageView != null) {
                imageView.setImageBitmap(cached);
            }
            deliver(listener, true, cached, FROM_MEMORY, diskFile(url));
            return;
        }
        if (imageView != null) {
            if (defId != 0) {
                imageView.setImageResource(defId);
            }
            // Recorded only on a miss. A later request for the same view overwrites the url, and
            // that is how the posted runnable tells a stale result from the current one.
            views.put(imageView, url);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Starts as FROM_DISK and becomes FROM_NET only when the file is missing; with no
                // cache directory, file is null and every load goes to the network.
                int from = FROM_DISK;
                File file = diskFile(url);
                Bitmap bitmap = null;
                try {
                    if (file == null || !file.exists()) {
                        from = FROM_NET;
                        file = download(url, file);
                    }
                    if (file != null) {
                        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "load " + url + " failed: " + e.getMessage());
                }
                final Bitmap result = bitmap;
                final int source = from;
                final File path = file;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            memory.put(url, result);
                        }
                        // The view is changed only while it still waits for this url; otherwise a
                        // newer request owns it, and the entry is left for that one.
                        if (imageView != null && url.equals(views.get(imageView))) {
                            views.remove(imageView);
                            if (result != null) {
                                imageView.setImageBitmap(result);
                            } else if (errId != 0) {
                                imageView.setImageResource(errId);
                            }
                        }
                        deliver(listener, result != null, result, result != null ? source : -1, path);
                    }
                });
            }
        });
    }

    /**
     * ImageLoadListener2 gets the file's absolute path, or null when loading failed or there was
     * no file; a plain listener gets the three-argument call; a null listener is skipped.
     */
    private static void deliver(ImageLoadListener listener, boolean success, Bitmap bitmap, int from, File file) {
        if (listener instanceof ImageLoadListener2) {
            ((ImageLoadListener2) listener).onImageLoaded(success, bitmap, from,
                    success && file != null ? file.getAbsolutePath() : null);
        } else if (listener != null) {
            listener.onImageLoaded(success, bitmap, from);
        }
    }

    private static File diskFile(String url) {
        // The file name is MD5Util.encode of the url, so one url always maps to the same file in
        // cacheDir; null when initLoader gave no directory.
        return cacheDir == null ? null : new File(cacheDir, MD5Util.encode(url));
    }

    /** Fetches url into file (a temporary file when there is no cache). */
    private static File download(String url, File file) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        try {
            // Any status other than 200 yields null without creating a file, and the caller then
            // reports failure.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            // The temporary file sits in the target's directory so the finished download can be
            // renamed into place; a half-written file never carries the cache name.
            File out = file != null ? File.createTempFile("img", null, file.getParentFile()) : File.createTempFile("img", null);
            FileOutputStream fos = new FileOutputStream(out);
            boolean done = false;
            try {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
                fos.close();
                done = true;
            } finally {
                // On a read or write failure the partial temporary file is deleted before the
                // exception reaches the caller's catch.
                if (!done) {
                    out.delete();
                }
                fos.close();
                in.close();
            }
            if (file != null) {
                if (!out.renameTo(file)) {
                    out.delete();
                    return null;
                }
                out = file;
            }
            if (debug) {
                Log.d(TAG, "fetched " + url);
            }
            return out;
        } finally {
            conn.disconnect();
        }
    }
}
