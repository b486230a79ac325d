/*
 * Runs each request on a shared pool of two threads, so at most two thumbnails are decoded at once
 * and the rest wait in the queue. Results come back through one Handler on the main looper.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes a video's thumbnail off the main thread and hands it, with the video's path, to the
 * callback on the main thread (a null bitmap when no frame could be read).
 */
public final class VideoThumbnailLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface ThumbnailCallback {
        void onJobDone(String videoPath, Bitmap thumbnail);
    }

    private VideoThumbnailLoader() {
    }

    @SuppressWarnings("deprecation")
    public static void loadThumbnail(final String videoPath, final ThumbnailCallback callback) {
        EXECUTOR.execute(() -> {
            // A null path skips decoding but still reports, so the callback runs once for every
            // call.
            Bitmap bitmap = videoPath == null ? null
                    : ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            // The callback is invoked unconditionally on the main thread, so it must be non-null.
            MAIN.post(() -> callback.onJobDone(videoPath, bitmap));
        });
    }
}
