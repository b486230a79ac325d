package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2 (media player library on Google Maven only, not Maven Central; decoding is device work). It keeps the media and the play/pause wish; with no decoder here it never leaves
 * STATE_IDLE, so nothing plays and no state change is reported.
 */
public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;

    private SimpleExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void prepare(MediaSource mediaSource) { this.mediaSource = mediaSource; }

    @Override public void addListener(EventListener listener) { listeners.add(listener); }

    @Override public void removeListener(EventListener listener) { listeners.remove(listener); }

    @Override public void setPlayWhenReady(boolean playWhenReady) { this.playWhenReady = playWhenReady; }

    @Override public boolean getPlayWhenReady() { return playWhenReady; }

    @Override public int getPlaybackState() { return STATE_IDLE; }

    @Override public boolean isPlaying() { return false; }

    @Override public long getCurrentPosition() { return 0; }

    @Override public long getDuration() { return 0; }

    /**
     * Does nothing in this stub, while ExoPlayer's stop halts playback and returns the player to
     * STATE_IDLE.
     */
    public void stop() { }

    @Override public void release() {
        listeners.clear();
        mediaSource = null;
    }
}
