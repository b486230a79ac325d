package com.selsavex.zixun.activity.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.ui.base.AbsActivity;

/**
 * Base activity that can close itself on a rightward fling. The flag is read in onCreate, so
 * setSwipeBackEnabled must be called before super.onCreate to take effect.
 */
public abstract class EasyBackActivity<P extends BasePresenter> extends AbsActivity<P> {

    private boolean swipeBackEnabled = false;
    GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The detector is created only here; enabling the flag after onCreate leaves it null and
        // dispatchTouchEvent would then fail on it.
        if (swipeBackEnabled) {
            initGestureDetector();
        }
    }

    public void setSwipeBackEnabled(boolean swipeBackEnabled) {
        this.swipeBackEnabled = swipeBackEnabled;
    }

    private void initGestureDetector() {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Flings slower than 100 px/s in x are not handled here and reach the view tree.
                    if (Math.abs(velocityX) < 100) {
                        return false;
                    }

                    // A fast horizontal swipe to the right closes the page
                    if (e1 != null && e2 != null && (e2.getX() - e1.getX()) > 100 && Math.abs(e1.getY() - e2.getY()) < 60) {
                        finish();
                        return true;
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeBackEnabled) {
            // When the detector consumes the event, the view tree never receives it.
            return gestureDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
}
