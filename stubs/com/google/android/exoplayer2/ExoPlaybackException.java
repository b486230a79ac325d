package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2 (media player library on Google Maven only, not Maven Central; decoding is device work): a playback error. */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    public ExoPlaybackException(int type, String message) {
        super(message);
        this.type = type;
    }
}
