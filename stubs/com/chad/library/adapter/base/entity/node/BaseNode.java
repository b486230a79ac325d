package com.chad.library.adapter.base.entity.node;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): a node of a BaseNodeAdapter
// tree; its children (null for a leaf) are listed after it while it is expanded.

import java.util.List;

public abstract class BaseNode {
    public abstract List<BaseNode> getChildNode();
}
