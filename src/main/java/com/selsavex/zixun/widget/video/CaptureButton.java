/*
 * Holds only the listener through which a recording's end is reported as its length in
 * milliseconds; the private constructor keeps the class from being instantiated.
 */
package com.selsavex.zixun.widget.video;

/**
 * The record button's callbacks (CaptureLayout reports through them).
 */
public final class CaptureButton {
    private CaptureButton() {
    }

    public interface CaptureListener {
        /** The recording stopped before the shortest length; time in ms. */
        void recordShort(long time);

        /** The recording ended; its length in ms. */
        void recordEnd(long time);
    }
}
