/*
 * A Tencent X5 WebChromeClient that copies each received page title into the header TextView.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows the page's own title in the screen's header while the page loads.
 */
public class X5ChromeClient extends WebChromeClient {

    private final Activity activity;
    private final TextView titleView;

    public X5ChromeClient(Activity activity, TextView titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The header keeps its previous text when there is no view, the activity is finishing, or
        // the title is null or empty, so a blank title never wipes it.
        if (titleView != null && !activity.isFinishing() && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }
}
