package com.quavavo.o2o.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The openFileChooser overloads are not overrides; the WebView looks them up by signature on older
 * platform versions, and here each one does nothing.
 */
public class FileWebChromeClient extends WebChromeClient {
    /** The request code of the file chooser that a page's file input opens. */
    public static final int FILE_CHOOSER_REQUEST = 0x5F1;
    private Fragment fragment;
    private ValueCallback<Uri[]> filePathCallback;

    public FileWebChromeClient() {
    }

    public FileWebChromeClient(Fragment fragment) {
        this.fragment = fragment;
    }

    /** A page's file input: the fragment opens the system's chooser and gets its answer. */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (fragment == null) {
            return false;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        fragment.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        return true;
    }

    /** Hands the chooser's answer (none when cancelled) to the page. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null) {
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }


    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType,
                                String capture) {

    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {

    }

}
