package com.quavavo.o2o.index.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Frame that reports the scroll ability of an attached WebView, so a parent such as a
 * pull-to-refresh layout asks the WebView whether it can scroll and not the frame.
 */
public class MainFrameLayout extends FrameLayout {
    private WebView mWebView;
    public MainFrameLayout(Context context) {
        super(context);
    }

    public MainFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MainFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setWebView(WebView webView){
        mWebView = webView;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // With no WebView set, it falls back to the frame's own behavior.
        if(mWebView == null){
            return super.canScrollHorizontally(direction);
        }
        return mWebView.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if(mWebView == null){
            return super.canScrollVertically(direction);
        }
        return mWebView.canScrollVertically(direction);
    }

}
