/*
 * Lets ItemBinders be registered as row delegates; addItemBinder hands the binder to
 * addItemDelegate, which also refreshes the list.
 */
package com.selsavex.zixun;

import android.content.Context;

import java.util.List;

/** A {@link RecyclerAdapter} whose rows are made by {@link ItemBinder}s. */
public class RecyclerAdapterHelper<T> extends RecyclerAdapter<T> {

    public RecyclerAdapterHelper(Context context, List<T> data) {
        super(context, data);
    }

    public void addItemBinder(ItemBinder<T, ? extends ItemViewHolder> binder) {
        addItemDelegate(binder);
    }
}
