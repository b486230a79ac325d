package com.chad.library.adapter.base.provider;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): shows the nodes of one item type
// in a BaseNodeAdapter (addNodeProvider): its layout, and convert to bind a node.

import android.content.Context;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Lacks the library provider's tap callbacks (onClick, onChildClick and their long forms); only
 * binding is imitated.
 */
public abstract class BaseNodeProvider {
    private BaseNodeAdapter adapter;

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder helper, BaseNode item);

    public void setAdapter(BaseNodeAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseNodeAdapter getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return adapter.getContext();
    }
}
