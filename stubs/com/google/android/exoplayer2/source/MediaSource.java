package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Stand-in for ExoPlayer 2 (media player library on Google Maven only, not Maven Central; decoding is device work): a piece of media to play. */
public interface MediaSource {
    /**
     * ExoPlayer's MediaSource has no such method; this stub adds it.
     */
    Uri getUri();
}
