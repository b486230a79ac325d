package com.google.android.exoplayer2.ui;

/** Stand-in for ExoPlayer 2 (media player library on Google Maven only, not Maven Central; decoding is device work): a seek bar's interface. */
public interface TimeBar {

    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }

    void addListener(OnScrubListener listener);

    void removeListener(OnScrubListener listener);

    void setPosition(long position);

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);
}
