/*
 * Runs when the detail panel's hide animation ends.
 */
package com.quavavo.o2o.ui.common;

import android.view.View;
import android.view.animation.Animation;

/** When the detail panel has slid out it is gone and its switch shows it closed. */
final class HideAnimationListener implements Animation.AnimationListener {
    final CompanyCasePreviewActivity activity;

    HideAnimationListener(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden only at the end, so the panel stays visible while it slides out.
        activity.detailLayout.setVisibility(View.GONE);
        // Unchecking keeps the switch in step, so HxdCtrlClickListener's next click opens the
        // panel.
        activity.detailToggle.setChecked(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
