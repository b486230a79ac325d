/*
 * Handles the server's answer to a collect or uncollect request for the case at one index. The
 * switch was flipped before the request, so a refusal is undone only while that same case is on
 * the vertical pager. Either way a toast reports the outcome.
 */
package com.quavavo.o2o.ui.common;

import com.quavavo.o2o.common.DataManager;
import com.selsavex.network.microvolley.Response;

import org.json.JSONObject;

/**
 * The answer to collecting or uncollecting a case ({"code": 0} when done): the switch already
 * shows the new state; a refusal turns it back, if that case is still on screen.
 */
final class CollectSuccessListener implements Response.Listener<String> {
    final CompanyCasePreviewActivity activity;
    final int index;

    CollectSuccessListener(CompanyCasePreviewActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResponse(String response) {
        boolean done;
        try {
            // A missing code reads as -1 and text that is not JSON falls into the catch; both
            // count as not done.
            done = new JSONObject(response).optInt("code", -1) == 0;
        } catch (Exception e) {
            done = false;
        }
        DataManager dataManager = DataManager.getInstance(activity);
        if (!done) {
            if (activity.verticalPager.getCurrentItem() == index) {
                activity.collectView.setChecked(!activity.collectView.isChecked());
            }
            dataManager.showToast("操作失败", false);
        } else {
            // The switch already holds the new state, so it picks which success message to show.
            dataManager.showToast(activity.collectView.isChecked() ? "收藏成功" : "已取消收藏", false);
        }
    }
}
