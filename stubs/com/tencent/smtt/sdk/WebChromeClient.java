package com.tencent.smtt.sdk;

/** Stand-in for the Tencent X5 (TBS) SDK's WebChromeClient; the stand-in WebView calls it from the system WebView's callbacks. */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
