/*
 * Dismisses the preview guide, stores "1" under the activity's cacheKey in DataManager, and sets
 * guideShown.
 */
package com.quavavo.o2o.ui.common;

import android.view.View;

import com.quavavo.o2o.common.DataManager;

/** A tap on the guide closes it for good: it is marked shown under the screen's cache key. */
final class GuideClickListener implements View.OnClickListener {
    final CompanyCasePreviewActivity activity;

    GuideClickListener(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup may be null; the value is stored and guideShown set either way.
        if (activity.guidePopup != null) {
            activity.guidePopup.dismiss();
        }
        DataManager.getInstance(activity).putValue(activity.cacheKey, "1");
        activity.guideShown = true;
    }
}
