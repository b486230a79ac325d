/*
 * Updates the preview screen whenever the vertical pager settles on a new case. show is also
 * called by CaseDetailCallback when a detail arrives for the case on screen. Either way, the
 * screen reflects the latest case reached and data received.
 */
package com.quavavo.o2o.ui.common;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavavo.o2o.ui.common.gallery.GalleryItem;

/** Paging up or down to a case shows its detail, when it has come, and asks for its collect state. */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CompanyCasePreviewActivity activity;

    PageChangeListener(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        show(activity, position);
        // Asked on every page change, after the text fields are updated.
        activity.queryCollectState(position);
    }

    /** The case at index into the title, tags, description, index and detail list. */
    static void show(CompanyCasePreviewActivity activity, int index) {
        // Written before the detail check, so the position shows even while loading; index 0 of 5
        // cases reads "1/5".
        activity.indexView.setText((index + 1) + "/" + activity.caseIds.length);
        GalleryItem item = activity.items.get(index);
        if (item == null) {
            // The detail has not come yet; CaseDetailCallback calls show again once it is stored.
            return;
        }
        activity.titleView.setText(item.case_name);
        // A case without tags keeps whatever tag text was last shown.
        if (item.tag != null) {
            activity.setTagText(item.tag.style, item.tag.budget, item.tag.area);
        }
        activity.descriptionView.setText(item.intro);
        // Called after the new text is set, so visibility is decided on this case's description.
        activity.updateDescriptionVisibility();
        activity.detailList.setVisibility(View.VISIBLE);
        activity.bindItem(item);
    }
}
