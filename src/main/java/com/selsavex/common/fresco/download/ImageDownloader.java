/*
 * Static helper that builds a decoded-image request for the url, subscribes to the pipeline's data
 * source with a bitmap subscriber, and forwards each outcome to the caller's callback.
 */
package com.selsavex.common.fresco.download;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.selsavex.common.fresco.callback.ImageFetchCallback;

/**
 * Fetches an image through the image pipeline (its caches first) as a bitmap and hands it to the
 * callback on the main thread.
 */
public final class ImageDownloader {
    private ImageDownloader() {
    }

    public static void fetchBitmap(String url, final ImageFetchCallback callback) {
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // A null bitmap is dropped: the callback hears neither success nor failure for
                // that result.
                if (bitmap != null) {
                    callback.onNewResultImpl(bitmap);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onFailureImpl(dataSource);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
