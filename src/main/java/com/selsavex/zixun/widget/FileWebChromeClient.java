package com.selsavex.zixun.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Adds the openFileChooser overloads the WebView looks up by name on older platforms; here they
 * are all empty, so no chooser opens.
 */
public class FileWebChromeClient extends WebChromeClient {
    public void openFileChooser(ValueCallback uploadFile, String acceptType) {

    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {

    }
    public void openFileChooser(ValueCallback<Uri> uploadFile) {

    }
}
