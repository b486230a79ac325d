package com.chad.library.adapter.base.module;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): an adapter that implements this
// pages its list through the BaseLoadMoreModule it makes here (adapter.getLoadMoreModule()).

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface LoadMoreModule {
    default BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }
}
