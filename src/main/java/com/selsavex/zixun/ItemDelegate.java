/*
 * One delegate per item type: declareItemType gives the type it serves, getLayoutId and
 * createViewHolder build that type's row, and bindItem fills the row with an item.
 */
package com.selsavex.zixun;

import android.view.View;

/** Makes and fills the rows of one item type of a {@link RecyclerAdapter}. */
public interface ItemDelegate<T, VH extends ItemViewHolder> {

    int getLayoutId(int viewType);

    int declareItemType();

    VH createViewHolder(View itemView, int viewType);

    void bindItem(VH holder, T item);
}
