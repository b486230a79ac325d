/*
 * Only holds the click callback type; it cannot be created and has no other members.
 */
package com.selsavex.zixun;

import android.view.View;

/** Clicks on the rows of a list, by position in its data. */
public final class ItemClickSupport {

    private ItemClickSupport() {
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
