/*
 * Non-instantiable holder whose only content is the nested ActivityReadyListener, with its single
 * no-argument callback.
 */
package com.selsavex.zixun;

/**
 * Callbacks a screen can take from its host about the screen's own life.
 */
public final class ActivityCallbacks {

    private ActivityCallbacks() {
    }

    /** Told once the screen is ready to be shown. */
    public interface ActivityReadyListener {
        void onActivityReady();
    }
}
