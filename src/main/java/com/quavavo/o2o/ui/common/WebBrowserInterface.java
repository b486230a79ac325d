/*
 * Callbacks a page host implements for back, returned URI and back-button visibility.
 */
package com.quavavo.o2o.ui.common;

import android.net.Uri;

public interface WebBrowserInterface {
    public void back();
    public void back(String url);
    public void backToUri(Uri uri);
    public boolean showBack();
}
