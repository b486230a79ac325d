/*
 * Gives page script a resize(float height) entry point whose body is empty.
 */
package com.selsavex.zixun.model.webView;

import android.webkit.JavascriptInterface;

public class Resize {

    @JavascriptInterface
    public void resize(float height) {
    }
}
