package com.selsavex.zxpt.user.jiaview.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that stretches its content to fill it and reports scroll changes.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // A child shorter than the viewport is stretched to its full height.
        setFillViewport(true);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reported after the view has applied the scroll; with no listener set nothing is called.
        if(null!=mOnScrollViewListener)mOnScrollViewListener.onScrollChanged(l, t, oldl, oldt);
    }
    private OnScrollViewListener mOnScrollViewListener;
    /**
     * Only one listener is kept; a new one replaces the old, null removes it.
     */
    public void setOnScrollViewListener(OnScrollViewListener listener){
        this.mOnScrollViewListener = listener;
    }


    public interface OnScrollViewListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
