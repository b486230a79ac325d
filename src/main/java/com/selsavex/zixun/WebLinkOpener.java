/*
 * A thin static entry over Router.open; the shared-element variant only names the tapped view
 * before opening.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.View;

/**
 * Opens the links of the home feed, splash ads and deep links through {@link Router}.
 */
public final class WebLinkOpener {

    private WebLinkOpener() {
    }

    public static void open(Context context, String link) {
        Router.open(context, link);
    }

    /**
     * Opens the link from a tapped card; the card's view is named for the transition to the page
     * that shows its cover.
     */
    public static void openWithShare(Context context, String link, View sharedView, String transitionName, String coverUrl) {
        // A null view skips the naming, but the link still opens.
        if (sharedView != null) {
            sharedView.setTransitionName(transitionName);
        }
        // The naming happens first, so the view already carries its name when the link is opened.
        open(context, link);
    }
}
