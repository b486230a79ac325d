/*
 * Loads bitmaps on a three-thread pool and posts each result to the main thread, where it is shown
 * only if the view's loader-key tag still equals the key set when that load began. The loadImage,
 * load, display and displayImage overloads all end in loadUrl, while loadFile and loadUri pass
 * their own Source; the private load does the tagging and threading for all three.
 * loadImageResource clears the tag so a load still running for that view is dropped. loadBitmap is
 * synchronous and blocks its caller for the whole download.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.selsavex.zxpt.user.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images into ImageViews off the main thread: from a URL, a file or a content URI. The view
 * remembers what it was last asked to show, so a late image does not replace a newer one.
 */
public final class ImageLoader2 {

    /**
     * Three workers are shared by every view, so at most three loads run at once and the rest wait
     * in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * Results are posted here because an ImageView may only be changed on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One client is shared by all URL loads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The work one load does on a worker thread; returning null or throwing leaves the view as it
     * was.
     */
    private interface Source {
        Bitmap load() throws IOException;
    }

    private ImageLoader2() {
    }

    public static void loadImage(String url, ImageView view) {
        loadUrl(url, view);
    }

    /** Shows the placeholder until the image at the URL has loaded. */
    public static void loadImage(String url, ImageView view, int placeholderRes) {
        // The placeholder is set before the load is queued, so it shows until the bitmap arrives
        // and stays if the load fails.
        view.setImageResource(placeholderRes);
        loadImage(url, view);
    }

    public static void load(String url, ImageView view) {
        loadImage(url, view);
    }

    public static void load(String url, ImageView view, int placeholderRes) {
        loadImage(url, view, placeholderRes);
    }

    public static void loadImageResource(int resId, ImageView view) {
        // Clearing the tag makes any load still in flight for this view fail its key check, so it
        // cannot overwrite this resource later.
        view.setTag(R.id.image_loader_key, null);
        view.setImageResource(resId);
    }

    public static void displayImage(String url, ImageView view) {
        loadImage(url, view);
    }

    /** Shows the placeholder until the image at the URL has loaded. */
    public static void displayImage(String url, ImageView view, int placeholderRes) {
        view.setImageResource(placeholderRes);
        loadImage(url, view);
    }

    public static void display(String url, ImageView view) {
        loadUrl(url, view);
    }

    public static void loadUrl(final String url, ImageView view) {
        // The URL string is the key, so two requests for the same URL count as the same image.
        load(url, view, () -> loadBitmap(url));
    }

    public static void loadFile(final File file, ImageView view) {
        // The path is the key here, the same as a URL would be.
        load(file.getPath(), view, () -> BitmapFactory.decodeFile(file.getPath()));
    }

    public static void loadUri(final Uri uri, final ImageView view) {
        load(uri.toString(), view, () -> {
            try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
                // openInputStream can return null, which gives a null bitmap; load treats that as
                // no result.
                return in == null ? null : BitmapFactory.decodeStream(in);
            }
        });
    }

    /** The image at the URL, fetched on the calling thread; null when it can't be had. */
    public static Bitmap loadBitmap(String url) {
        // A null or empty URL returns at once without a request.
        if (url == null || url.isEmpty()) {
            return null;
        }
        // try-with-resources closes the response and its body even when decoding throws.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // decodeStream returns null when the bytes are not an image, and that null is passed
            // back as is.
            return BitmapFactory.decodeStream(response.body().byteStream());
        } catch (IOException | IllegalArgumentException e) {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL; it and
            // network errors both end as null.
            return null;
        }
    }

    private static void load(final String key, final ImageView view, final Source source) {
        if (view == null) {
            return;
        }
        // The tag is set on the calling thread before the work is queued, so a newer call replaces
        // it at once. Example: load A then B on one view leaves tag B; A's bitmap is dropped
        // whether it finishes before or after B's.
        view.setTag(R.id.image_loader_key, key);
        final Object tagKey = key;
        EXECUTOR.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = source.load();
            } catch (IOException | RuntimeException e) {
                // Runtime failures are caught too, so a bad decode or URI ends as null instead of
                // escaping the pool thread.
                bitmap = null;
            }
            final Bitmap result = bitmap;
            MAIN.post(() -> {
                // equals compares the key text, so when the same key is requested twice, either
                // run's bitmap is accepted.
                if (result != null && tagKey.equals(view.getTag(R.id.image_loader_key))) {
                    view.setImageBitmap(result);
                }
            });
        });
    }
}
