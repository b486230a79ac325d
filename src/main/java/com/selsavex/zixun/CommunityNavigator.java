/*
 * Static helpers for the community lists: a link is handed to UrlRouter, the forum is started from
 * ForumActivity's intent, and a null context makes either call do nothing.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zixun.ui.community.ForumActivity;
import com.selsavex.zixun.ui.router.UrlRouter;

/**
 * Where the community lists send the user: a brand or circle's link, or the forum's home.
 */
public final class CommunityNavigator {
    private CommunityNavigator() {
    }

    public static void navigateTo(Context context, String url) {
        if (context != null) {
            UrlRouter.openUrl(context, url);
        }
    }

    public static void openForum(Context context) {
        if (context != null) {
            context.startActivity(ForumActivity.newIntent(context));
        }
    }
}
