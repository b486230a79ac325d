/*
 * Jumps the current case's picture pager to the first picture of the tapped kind, then closes the
 * detail panel.
 */
package com.quavavo.o2o.ui.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

/** A row of the detail panel turns the case on screen to the first picture of that kind and closes the panel. */
final class HxdItemClickListener implements AdapterView.OnItemClickListener {
    final CompanyCasePreviewActivity activity;

    HxdItemClickListener(CompanyCasePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the parent, not the adapter, so list header offsets are counted; a header
        // gives a non-Row object.
        Object row = parent.getItemAtPosition(position);
        if (!(row instanceof HxdAdapter.Row)) {
            return;  // the header
        }
        int current = activity.verticalPager.getCurrentItem();
        // The pager may be null if that page is not built; then only the panel closes.
        ViewPager pictures = ((CasePagerAdapter) activity.verticalPager.getAdapter()).getPager(current);
        if (pictures != null) {
            // first is the Row's offset worked out in HxdAdapter.setItem.
            pictures.setCurrentItem(((HxdAdapter.Row) row).first);
        }
        activity.hideDetail(-1);
    }
}
