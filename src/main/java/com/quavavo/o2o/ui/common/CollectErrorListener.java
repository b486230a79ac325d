/*
 * Handles a failed collect request for the preview screen. The switch had been flipped before
 * sending, so flipping it again restores what it showed, and a toast reports the failure.
 */
package com.quavavo.o2o.ui.common;

import com.quavavo.o2o.common.DataManager;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.VolleyError;

/** Collecting failed to reach the server: the switch goes back to what it showed. */
final class CollectErrorListener implements Response.ErrorListener {
    final CompanyCasePreviewActivity activity;

    CollectErrorListener(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike CollectSuccessListener, this flips the switch whatever case is on screen now.
        activity.collectView.setChecked(!activity.collectView.isChecked());
        DataManager.getInstance(activity).showToast("操作失败", false);
    }
}
