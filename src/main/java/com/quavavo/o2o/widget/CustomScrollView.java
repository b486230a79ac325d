package com.quavavo.o2o.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.quavavo.o2o.listener.OnScrollChangedListener;

// 自定义的ScrollView，可以检测ScrollView的滚动位置。
public class CustomScrollView extends ScrollView {

    private OnScrollChangedListener scrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base call runs first so the listener sees the position already applied.
        super.onScrollChanged(l, t, oldl, oldt);

        // 添加回调
        if (null != scrollListener) {
            // Arguments are passed straight through: new x, new y, old x, old y.
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is handled; the event still goes to ScrollView, so scrolling and flinging
        // are unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 手指抬起时通知监听器
                if (null != scrollListener) {
                    scrollListener.onTouchUp();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        scrollListener = l;
    }
}
