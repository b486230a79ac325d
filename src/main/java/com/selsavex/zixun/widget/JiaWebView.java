package com.selsavex.zixun.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;

/**
 * WebView whose height can be derived from its width and an aspect ratio.
 */
public class JiaWebView extends ZXWebView {

    private float mAspectRatio;

    public JiaWebView(Context context) {
        super(context);
        mAspectRatio = 0f;
        init(context, null);
    }

    public JiaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAspectRatio = 0f;
        init(context, attrs);
    }

    public JiaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAspectRatio = 0f;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selsavex.zixun.AppStyleables.ComponentStyleables.JiaWebView);
            mAspectRatio = typedArray.getFloat(0, 0f);
            typedArray.recycle();
        }
        try {
            getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses software rendering and serves cached content before the network.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        requestLayout();
    }

    private void setAspectRatio(float aspectRatio) {
        if (mAspectRatio == aspectRatio) return;
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    /**
     * Asks every parent not to intercept touches, so the page receives scroll gestures first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int width;
        int height;
        // A ratio of 0 keeps the measured size. Otherwise height = width / ratio; for example,
        // 1080 / 1.5 = 720.
        if (mAspectRatio != 0) {
            width = measuredWidth;
            height = (int) (width / mAspectRatio);
        } else {
            width = measuredWidth;
            height = measuredHeight;
        }
        setMeasuredDimension(width, height);
    }
}
