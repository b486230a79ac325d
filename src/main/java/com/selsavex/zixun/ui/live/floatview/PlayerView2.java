package com.selsavex.zixun.ui.live.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerView2 extends PlayerView {
    public PlayerView2(Context context) {
        super(context);
    }

    public PlayerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Never consumes touches, so they fall through to the floating parent for dragging and tap
     * detection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
