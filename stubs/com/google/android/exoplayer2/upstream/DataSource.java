/*
 * This stub declares nothing beyond the factory, while ExoPlayer's DataSource has open, read and
 * close methods.
 */
package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2 (media player library on Google Maven only, not Maven Central; decoding is device work): where media bytes come from. */
public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
