package com.chad.library.adapter.base.module;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): an adapter that implements this
// lets its items be dragged into a new order through the BaseDraggableModule it makes here.

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface DraggableModule {
    default BaseDraggableModule addDraggableModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseDraggableModule(baseQuickAdapter);
    }
}
