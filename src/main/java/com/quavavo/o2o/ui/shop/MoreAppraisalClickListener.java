/*
 * Opens the in-app web view titled with the review heading. Its address is the activity's detail
 * prefix with the item id appended: prefix P and id 42 give P42.
 */
package com.quavavo.o2o.ui.shop;

import android.content.Intent;
import android.view.View;

import com.quavavo.o2o.ui.common.WebViewActivity;

/** "More reviews": the item's page on the mall's site, which lists all its reviews. */
final class MoreAppraisalClickListener implements View.OnClickListener {
    private final Goods2DetailActivity activity;

    MoreAppraisalClickListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("quavavo_title", "商品评价")
                .putExtra("quavavo_webview_url", activity.itemDetailUrlPrefix + activity.itemId));
    }
}
