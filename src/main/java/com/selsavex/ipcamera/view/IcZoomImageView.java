/*
 * Sends each touch to a pinch detector and, while no pinch is running, to a tap detector. Pinches
 * scale the whole view by a running product of factors, clamped to its range, and confirmed single
 * taps go to the listener.
 */
package com.selsavex.ipcamera.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view of the snapshot viewer: two fingers zoom the picture between 1x and 3x, and a single
 * tap that is not part of a zoom is reported to the listener.
 */
public class IcZoomImageView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private onlyClick listener;
    private float scale = MIN_SCALE;

    public IcZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: scale 2.5 and a factor of 1.4 give 3.5, which is clamped to 3.
                scale = Math.max(MIN_SCALE, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                // The view itself is scaled around its centre, not its image matrix, so the
                // picture grows past the view's bounds.
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onImageClick();
                }
                return true;
            }
        });
    }

    public void setListener(onlyClick listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch runs, the tap detector gets no events, so a pinch never counts as a tap.
        if (!scaleDetector.isInProgress()) {
            tapDetector.onTouchEvent(event);
        }
        // Always true, so the view keeps getting the rest of every gesture that starts on it.
        return true;
    }

    public interface onlyClick {
        void onImageClick();
    }
}
