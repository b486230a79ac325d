package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selsavex.zixun.R;
import com.selsavex.zixun.widget.ZXWebView;

public class JiaWebView extends ZXWebView {
    private float mAspectRatio = 0f;

    public JiaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JiaWebView(Context context) {
        super(context);
        init(context, null);
    }

    public JiaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stops ancestors from intercepting touches, so the page receives scrolls even inside a
        // scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JiaWebView);
            mAspectRatio = array.getFloat(0, 0f);
            array.recycle();
        }
        try {
            getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Renders in software, at the cost of hardware acceleration for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 1: load from cache, falling back to network
        getSettings().setCacheMode(1);

        requestLayout();
    }

    private void setAspectRatio(float aspectRatio) {
        if (mAspectRatio == aspectRatio) {
            return;
        }
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mAspectRatio != 0) {
            // A nonzero ratio overrides the height as width / ratio. For example, width 1080 with
            // ratio 1.5 gives height 720. A ratio of 0 keeps the measured height.
            height = (int) (width / mAspectRatio);
        }
        setMeasuredDimension(width, height);
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }
}
