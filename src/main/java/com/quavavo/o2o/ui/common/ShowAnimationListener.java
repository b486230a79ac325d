/*
 * Listens to the detail panel's slide-in. At the start it makes the panel visible, since an
 * invisible view would animate unseen, and checks the detail toggle so it matches the open panel;
 * end and repeat do nothing.
 */
package com.quavavo.o2o.ui.common;

import android.view.View;
import android.view.animation.Animation;

/** The detail panel shows as it starts to slide in, and its switch shows it open. */
final class ShowAnimationListener implements Animation.AnimationListener {
    final CompanyCasePreviewActivity activity;

    ShowAnimationListener(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.detailLayout.setVisibility(View.VISIBLE);
        activity.detailToggle.setChecked(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
