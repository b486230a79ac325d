/*
 * Wraps the web view fragment so that a new filter url can be loaded in place.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.text.TextUtils;

import com.selsavex.zixun.fragment.WebViewFragment;

/**
 * The construction-site list of the decoration home, an H5 page whose url carries the city, area
 * and sort; a filter change loads the page again under its new url.
 */
public class ConstructionListFragment extends WebViewFragment {

    public static ConstructionListFragment newInstance(String url) {
        ConstructionListFragment fragment = new ConstructionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("HttpUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void updateUrl(String newUrl) {
        // A null or empty url is ignored, and the current page stays.
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }
        // The field is updated even before the web view exists, but only an existing web view
        // loads the new url at once.
        url = newUrl;
        if (webView != null) {
            webView.loadUrl(newUrl);
        }
    }
}
