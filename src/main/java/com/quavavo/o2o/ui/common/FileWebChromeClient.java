package com.quavavo.o2o.ui.common;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * The openFileChooser overloads are not overrides; the WebView looks them up by signature on older
 * platform versions, and here each one does nothing.
 */
public class FileWebChromeClient extends WebChromeClient {


    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                String capture) {

    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

    }

}
