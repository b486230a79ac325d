package com.selsavex.zixun.widget;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards every callback to the wrapped client when one is set, otherwise to the default
 * WebChromeClient behaviour. The client can be replaced at any time through setChromeClient.
 */
public class WebChromeClientWrapper extends WebChromeClient{
    private WebChromeClient chromeClient;

    public WebChromeClientWrapper() {
        this(null);
    }

    public WebChromeClientWrapper(WebChromeClient wrapperClient) {
        chromeClient = wrapperClient;

    }

    public void setChromeClient(WebChromeClient client){
        this.chromeClient = client;

    }


    /**
     * These openFileChooser overloads override nothing in WebChromeClient; they are only forwarded
     * when the wrapped client is a FileWebChromeClient and do nothing otherwise, leaving the
     * callback unanswered.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if(chromeClient != null && chromeClient instanceof  FileWebChromeClient){
            ((FileWebChromeClient)chromeClient).openFileChooser(valueCallback);
        }
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        if(chromeClient != null && chromeClient instanceof  FileWebChromeClient){
            ((FileWebChromeClient)chromeClient).openFileChooser(valueCallback, acceptType);
        }
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if(chromeClient != null && chromeClient instanceof  FileWebChromeClient){
            ((FileWebChromeClient)chromeClient).openFileChooser(valueCallback, acceptType, capture);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    // For Android  >= 5.0
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The wrapped client's return value decides whether the file callback is handled, so it
        // must answer the callback when it returns true.
        if(chromeClient != null)return chromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }



    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(chromeClient != null){
            chromeClient.onProgressChanged(view, newProgress);
        }else {
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(chromeClient != null){
            chromeClient.onReceivedTitle(view, title);
        }else {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if(chromeClient != null){
            chromeClient.onReceivedIcon(view, icon);
        }else {
            super.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        if(chromeClient != null){
            chromeClient.onReceivedTouchIconUrl(view, url , precomposed);
        }else {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if(chromeClient != null){
            chromeClient.onShowCustomView(view, callback);
        }else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if(chromeClient != null){
            chromeClient.onHideCustomView();
        }else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if(chromeClient != null)return chromeClient.onCreateWindow(view, isDialog,isUserGesture, resultMsg);
        return super.onCreateWindow(view, isDialog,isUserGesture, resultMsg);
    }

    @Override
    public void onRequestFocus(WebView view) {
        if(chromeClient != null){
            chromeClient.onRequestFocus(view);
        }else {
            super.onRequestFocus(view);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if(chromeClient != null){
            chromeClient.onCloseWindow(window);
        }else {
            super.onCloseWindow(window);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if(chromeClient != null)return chromeClient.onJsAlert(view, url, message, result);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
        if(chromeClient != null)return chromeClient.onJsConfirm(view, url, message, result);
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
        if(chromeClient != null)return chromeClient.onJsPrompt(view, url, message, defaultValue, result);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, android.webkit.JsResult result) {
        if(chromeClient != null)return chromeClient.onJsBeforeUnload(view, url, message, result);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
        if(chromeClient != null){
            chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        }else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if(chromeClient != null){
            chromeClient.onGeolocationPermissionsHidePrompt();
        }else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Same forwarding as the other methods, written with the null check reversed.
        if(chromeClient == null)return super.onConsoleMessage(consoleMessage);
        return chromeClient.onConsoleMessage(consoleMessage);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if(chromeClient != null)return chromeClient.getDefaultVideoPoster();
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        if(chromeClient != null)return chromeClient.getVideoLoadingProgressView();
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        if(chromeClient != null){
            chromeClient.getVisitedHistory(callback);
        }else {
            super.getVisitedHistory(callback);
        }
    }
}
