/*
 * Forwards each overridden chrome callback to a client set with setChromeClient. Callbacks whose
 * result matters (alerts, confirms, console messages, geolocation and permission prompts) fall
 * back to WebChromeClient's own behaviour when no client is set. Progress, title, icon and the
 * hide and cancel notices are dropped when there is no client. Callbacks not overridden here never
 * reach the set client at all.
 */
package com.quavavo.o2o.ui.common.webview;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient that hands each call to the chrome client the page's user set (when there is
 * one), so the web view can add its own handling around it.
 */
public class QJWebChromeClient extends WebChromeClient {
    /**
     * Null until setChromeClient is called; it can be replaced or set back to null at any time,
     * and each callback reads it afresh.
     */
    private WebChromeClient chromeClient;

    public void setChromeClient(WebChromeClient client) {
        this.chromeClient = client;
    }

    public WebChromeClient getChromeClient() {
        return chromeClient;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (chromeClient != null) {
            chromeClient.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (chromeClient != null) {
            chromeClient.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        if (chromeClient != null) {
            chromeClient.onReceivedIcon(view, icon);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning false lets the WebView show its default alert. The delegate's answer passes
        // through unchanged, so a delegate returning true must itself confirm or cancel the
        // JsResult.
        return chromeClient != null ? chromeClient.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return chromeClient != null ? chromeClient.onJsConfirm(view, url, message, result) : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return chromeClient != null ? chromeClient.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (chromeClient != null) {
            chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (chromeClient != null) {
            chromeClient.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Without a client, WebChromeClient's default denies the request, so the page gets no
        // camera or microphone access.
        if (chromeClient != null) {
            chromeClient.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        if (chromeClient != null) {
            chromeClient.onPermissionRequestCanceled(request);
        }
    }
}
