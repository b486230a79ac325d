/*
 * Start and end calls bracket a request, and a controller is handed over so the request can be
 * cancelled.
 */
package com.selsavex.zixun;

/** Told when a request starts and ends, to show and hide its progress. */
public interface ProgressListener {

    /** Lets the one showing the progress cancel the request. */
    interface RequestController {
        void cancel();
    }

    void setRequestControll(RequestController controller);

    void onStartProgress();

    void onEndProgress();
}
