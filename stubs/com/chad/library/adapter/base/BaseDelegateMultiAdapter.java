package com.chad.library.adapter.base;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): an adapter whose item types and
// their layouts come from a BaseMultiTypeDelegate (setMultiTypeDelegate).

import android.view.ViewGroup;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.List;

public abstract class BaseDelegateMultiAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private BaseMultiTypeDelegate<T> typeDelegate;

    public BaseDelegateMultiAdapter(List<T> data) {
        super(0, data);
    }

    public void setMultiTypeDelegate(BaseMultiTypeDelegate<T> multiTypeDelegate) {
        this.typeDelegate = multiTypeDelegate;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return typeDelegate.getItemType(mData, position);
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, typeDelegate.getLayoutId(viewType));
    }
}
