/*
 * Applies the collect-state reply to the collect switch only when the pager still shows the page
 * index the request was made for. A late reply for a page the user has swiped away is dropped.
 */
package com.quavavo.o2o.ui.common;

import com.selsavex.network.microvolley.Response;

import org.json.JSONObject;

/** Whether the case is collected ({"code": 0, "collected": 1}) into the switch, if it is still on screen. */
final class QueryCollectListener implements Response.Listener<JSONObject> {
    final CompanyCasePreviewActivity activity;
    final int index;

    QueryCollectListener(CompanyCasePreviewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (activity.verticalPager.getCurrentItem() == index) {
            // A null reply, or a missing "collected" field (optInt gives 0), leaves the switch
            // unchecked.
            activity.collectView.setChecked(response != null && response.optInt("collected") == 1);
        }
    }
}
