package com.selsavex.zxpt.user.ui.adapter_2;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Adapter with one LayoutItem for every row; append replaces rather than adds.
 */
public class SingleAdapter extends BaseAdapter {

    private LayoutItem mLayoutItem;

    public SingleAdapter(Context context) {
        super(context);
    }

    public SingleAdapter(Context context, List dataSource) {
        super(context, dataSource);
    }

    public SingleAdapter append(LayoutItem layoutItem) {
        mLayoutItem = layoutItem;
        return this;
    }

    @Override
    public final int getViewTypeCount() {
        // Always one view type, from the base class.
        return super.getViewTypeCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // append must be called before use, or this throws on the null layout item.
        return mLayoutItem.declareItemType();
    }

    @Override
    public int getLayoutId(int itemType) {
        return mLayoutItem.getLayoutId(itemType);
    }

    @Override
    public void bindItemData2ViewHolder(ViewHolder viewHolder, Object data) {
        mLayoutItem.bindItemData2ViewHolder(viewHolder, data);
    }

    @Override
    public ViewHolder createViewHolder(View convertView, int viewType) {
        return mLayoutItem.createViewHolder(convertView, viewType);
    }

}
