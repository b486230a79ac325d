/*
 * Watches every touch before the normal dispatch and turns two-finger pinches into a scale that is
 * applied to all children. Scale is kept as a running product of the detector's factors and
 * clamped, so the zoom resumes from where the last pinch left it.
 */
package com.selsavex.ipcamera.sur1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.LinearLayout;

/**
 * Holds the live video: two fingers anywhere on it zoom its content between 1x and 4x. The
 * touches still reach the children, so the video's own gestures keep working.
 */
public class ZoomLayoutL extends LinearLayout {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private final ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE;

    public ZoomLayoutL(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 3.5 and a factor of 1.5 give 5.25, which is clamped to 4; a
                // factor below 1 at scale 1 stays at 1.
                scale = Math.max(MIN_SCALE, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                for (int i = 0; i < getChildCount(); i++) {
                    // Each child scales around its own pivot, by default its centre.
                    getChildAt(i).setScaleX(scale);
                    getChildAt(i).setScaleY(scale);
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // The event is passed on unchanged after the detector sees it, so children get the same
        // touches.
        return super.dispatchTouchEvent(ev);
    }
}
