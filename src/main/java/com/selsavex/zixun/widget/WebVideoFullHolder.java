package com.selsavex.zixun.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows a web page's full-screen video view over the activity's decor view and restores
 * orientation and status bar when it is hidden. Handles one custom view at a time.
 */
public class WebVideoFullHolder {

    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(  ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private int requestedOrientation;



    private void setStatusBarVisibility(Activity activity, boolean visible) {
        // Passing 0 with the FLAG_FULLSCREEN mask clears the flag; passing the flag sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * Black container that consumes every touch so touches never reach the views beneath it.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    public  void showCustomView(Activity activity,View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The previous orientation is saved before forcing landscape so hideCustomView can restore
        // it.
        requestedOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Assumes the decor view is a FrameLayout; the cast fails otherwise.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(activity);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(activity,false);
        customViewCallback = callback;
    }

    /**
     * Does nothing when no custom view is showing, so repeated calls are harmless. The callback is
     * told only after the container is removed, and the web view is made visible again.
     */
    public  void hideCustomView(Activity activity, WebView webView) {
        if (customView == null) {
            return;
        }

        activity.setRequestedOrientation(requestedOrientation);
        setStatusBarVisibility(activity,true);
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }
}
