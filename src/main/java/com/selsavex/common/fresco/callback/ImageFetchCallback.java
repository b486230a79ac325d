/*
 * Receives ImageDownloader's outcome: the decoded bitmap on success, or on failure the data
 * source, from which the failure cause can be read.
 */
package com.selsavex.common.fresco.callback;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Told when an image fetched as a bitmap is ready (the bitmap is valid during the call only) or
 * failed.
 */
public interface ImageFetchCallback {
    void onNewResultImpl(Bitmap bitmap);

    void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource);
}
