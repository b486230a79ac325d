package com.selsavex.zxpt.user.ui.adapter_2;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

/**
 * Picks a LayoutItem per item by data class and isDeclareItemType; the type key is the item's
 * declared type.
 */
public class MultiAdapter extends BaseAdapter {

    private SparseArray<LayoutItem> mLayoutItems;

    public MultiAdapter(Context context) {
        super(context);
        mLayoutItems = new SparseArray<>();
    }

    public MultiAdapter(Context context, List dataSource) {
        super(context, dataSource);
        mLayoutItems = new SparseArray<>();
    }

    public MultiAdapter append(LayoutItem layoutItem) {
        if (layoutItem == null) return this;
        // append expects ascending keys; an item type that repeats replaces the earlier
        // LayoutItem.
        mLayoutItems.append(layoutItem.declareItemType(), layoutItem);
        return this;
    }

    @Override
    public final int getViewTypeCount() {
        return mLayoutItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object data = getItem(position);
        for (int index = 0; index < mLayoutItems.size(); index++) {
            int key = mLayoutItems.keyAt(index);
            LayoutItem layoutItem = mLayoutItems.get(key);
            // Matches when the item's class is the declared class or a subclass of it; a
            // superclass instance does not match.
            if (layoutItem.getDataClass().isAssignableFrom(data.getClass())) {
                if (layoutItem.isDeclareItemType(data)) {
                    return key;
                }
            }
        }
        // Items no LayoutItem claims fail hard instead of falling back to a default.
        throw new RuntimeException("mLayoutItems don't contain it what getItemViewType(" + position + ") itemType");
    }

    @Override
    public final int getLayoutId(int itemType) {
        return mLayoutItems.get(itemType).getLayoutId(itemType);
    }

    @Override
    public final void bindItemData2ViewHolder(ViewHolder viewHolder, Object data) {
        mLayoutItems.get(viewHolder.getViewType()).bindItemData2ViewHolder(viewHolder, data);
    }

    @Override
    public final ViewHolder createViewHolder(View convertView, int viewType) {
        return mLayoutItems.get(viewType).createViewHolder(convertView, viewType);
    }

}
