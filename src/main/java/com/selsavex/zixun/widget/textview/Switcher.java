/*
 * Drives an AdvTextSwitcher on the main thread with a self-reposting runnable. start posts the
 * runnable once, each run calls next and posts it again, and pause removes it.
 */
package com.selsavex.zixun.widget.textview;

import android.os.Handler;
import android.os.Looper;

/**
 * Turns an AdvTextSwitcher to its next text every duration milliseconds while started.
 */
public class Switcher {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdvTextSwitcher view;
    private long duration = 3000;
    private boolean running;

    /**
     * Reposts itself unconditionally, so only pause stops the cycle, and a changed duration
     * applies from the next post. With no view attached it keeps ticking and does nothing.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.next();
            }
            handler.postDelayed(this, duration);
        }
    };

    public Switcher attach(AdvTextSwitcher view) {
        this.view = view;
        return this;
    }

    public Switcher setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        // Guards against posting twice, which would double the rate.
        if (!running) {
            running = true;
            // The first turn comes after one duration, not at once.
            handler.postDelayed(turn, duration);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turn);
    }
}
