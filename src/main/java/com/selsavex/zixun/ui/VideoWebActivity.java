/*
 * Reuses WebActivity's intent builder and swaps only the target class.
 */
package com.selsavex.zixun.ui;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.activity.WebActivity;

/**
 * The web page of a video address: the app's web screen, run with hardware acceleration and kept
 * across rotation (see the manifest) so the page's player can go full screen.
 */
public class VideoWebActivity extends WebActivity {

    public static Intent createIntent(Context context, String url) {
        // setClass keeps every extra newIntentByUrl put in, so this screen opens the same URL a
        // WebActivity would.
        return WebActivity.newIntentByUrl(context, url).setClass(context, VideoWebActivity.class);
    }
}
