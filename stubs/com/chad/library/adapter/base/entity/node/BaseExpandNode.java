package com.chad.library.adapter.base.entity.node;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): a BaseNode whose children show
// only while it is expanded.

public abstract class BaseExpandNode extends BaseNode {
    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
