/*
 * Receives the adapter itself along with the view and position, so one listener can serve several
 * adapters.
 */
package com.selsavex.zixun;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Hears a tap on a view of an adapter's row (the row itself or one of its buttons). */
public interface OnItemClickListener2 {
    void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position);
}
