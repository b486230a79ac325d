package com.quavavo.o2o.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class QJScrollView extends ScrollView {
    private GestureDetector gestureDetector;

    public QJScrollView(Context context) {
        super(context);
        initGestureDetector(context);
    }

    public QJScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
    }

    public QJScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector(context);
    }

    /**
     * All constructors share this so the detector exists whichever way the view is inflated.
     */
    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees every event, and the scroll view takes only a vertical scroll.
        boolean intercept = super.onInterceptTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) && intercept;
    }

}
