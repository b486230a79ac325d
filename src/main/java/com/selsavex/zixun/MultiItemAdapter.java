/*
 * Gives RecyclerAdapter a setter-style entry point: setItemDelegate hands each delegate it gets to
 * addItemDelegate.
 */
package com.selsavex.zixun;

import android.content.Context;

import java.util.List;

/** A {@link RecyclerAdapter} set up with one delegate. */
public class MultiItemAdapter<T> extends RecyclerAdapter<T> {

    public MultiItemAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public void setItemDelegate(ItemDelegate<T, ? extends ItemViewHolder> delegate) {
        addItemDelegate(delegate);
    }
}
