/*
 * Adds nothing to ItemViewHolder; it only passes the row view and type through.
 */
package com.selsavex.zixun;

import android.view.View;

/** The row holder that {@link ItemBinder}s make. */
public class RecyclerViewHolder extends ItemViewHolder {

    public RecyclerViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }
}
