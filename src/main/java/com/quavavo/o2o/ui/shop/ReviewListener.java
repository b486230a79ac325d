/*
 * Reads one page of reviews from the reply's "msg_encrypted" object with Gson. It puts that page
 * in the activity's review list and then has the activity redraw the reviews.
 */
package com.quavavo.o2o.ui.shop;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavavo.o2o.model.CallbackMethod;
import com.quavavo.o2o.model.shop.GoodAppraisal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** The answer of "item/review": a page of the item's reviews (list) and their total. */
final class ReviewListener implements CallbackMethod {
    private final Goods2DetailActivity activity;

    ReviewListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void method(JSONObject obj) {
        JSONObject answer = obj.optJSONObject("msg_encrypted");
        JSONArray list = answer == null ? null : answer.optJSONArray("list");
        // A missing object or a missing "list" leaves the current reviews untouched.
        if (list == null) {
            return;
        }
        List<GoodAppraisal> page = new Gson().fromJson(list.toString(), new TypeToken<List<GoodAppraisal>>() {
        }.getType());
        // The list is emptied and refilled in place, so it holds only the latest page. Anything
        // holding this same list object sees the change.
        activity.appraisalList.clear();
        activity.appraisalList.addAll(page);
        // Without a "total" the page's own size is used: 10 reviews and no total give 10.
        activity.bindAppraisal(activity.appraisalList, answer.optInt("total", page.size()));
    }
}
