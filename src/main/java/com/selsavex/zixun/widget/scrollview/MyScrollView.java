package com.selsavex.zixun.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll offset change to one listener.
 */
public final class MyScrollView extends ScrollView {

    public interface OnMyScrollViewListener {

        /**
         * l/t are the new horizontal/vertical offsets; oldl/oldt are the previous ones.
         */
        void onMyScrollChanged(MyScrollView scrollView, int l, int t, int oldl, int oldt);

    }

    private OnMyScrollViewListener scrollViewListener = null;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(OnMyScrollViewListener listener) {
        scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Super runs first so the view's own scroll handling is done before the listener is
        // notified.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onMyScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
