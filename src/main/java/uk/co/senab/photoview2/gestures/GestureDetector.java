package uk.co.senab.photoview2.gestures;

import android.view.MotionEvent;

/**
 * isScaling lets callers tell a pinch in progress from a drag or fling.
 */
public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener listener);
}
