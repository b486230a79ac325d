package com.selsavex.zixun.fragment.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.zixun.widget.ZXWebView;

/**
 * Ties the registered web view's pause, resume, stop and destroy to the fragment lifecycle.
 * Subclasses must call setWebView for these calls to reach it.
 */
public class BaseWebFragment2 extends BaseFragment {

    private ZXWebView webView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    protected void onResumeWeb() {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeWeb();
    }

    protected void onStopWeb() {
        if (webView != null) {
            webView.onStop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopWeb();
    }

    @Override
    public void onDestroyView() {
        // Detach and destroy the web view before the view hierarchy goes away
        if (webView != null) {
            // The web view is detached from its parent before destroy so the hierarchy does not
            // keep a reference to it.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
        }
        // super.onDestroyView runs only after the web view is destroyed.
        super.onDestroyView();
    }

    public void setWebView(ZXWebView webView) {
        this.webView = webView;
    }
}
