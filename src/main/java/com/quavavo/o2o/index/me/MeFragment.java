/*
 * Fills in default arguments before super.onCreate runs.
 */
package com.quavavo.o2o.index.me;

import android.os.Bundle;

import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.ui.common.WebBrowserFragment;

/**
 * The "me" tab: the user's own page of the mobile site.
 */
public class MeFragment extends WebBrowserFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // A URL passed in by the caller wins; only when none is given are UrlProvider's page and
        // html_title_enable false filled in.
        if (!args.containsKey("quavavo_webview_url")) {
            args.putString("quavavo_webview_url", UrlProvider.getUrlForMe());
            args.putBoolean("html_title_enable", false);
        }
        // When arguments already existed, args is that same Bundle and was changed in place, so
        // only a new Bundle needs attaching.
        if (getArguments() == null) {
            setArguments(args);
        }
        super.onCreate(savedInstanceState);
    }
}
