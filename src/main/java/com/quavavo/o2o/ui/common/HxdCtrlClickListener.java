/*
 * Opens or closes the preview's detail panel on click, using the switch's checked state to choose.
 */
package com.quavavo.o2o.ui.common;

import android.view.View;

/** The detail panel's switch: slides the panel out when it is open, in when it is closed. */
final class HxdCtrlClickListener implements View.OnClickListener {
    final CompanyCasePreviewActivity activity;

    HxdCtrlClickListener(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked means the panel is open, so a click hides it.
        if (activity.detailToggle.isChecked()) {
            activity.hideDetail(-1);
        } else {
            activity.showDetail(-1);
        }
    }
}
