package com.chad.library.adapter.base;

// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library): shows a tree of BaseNodes as a
// flat list, each expanded node followed by its children; getItemType names each row's type and
// the BaseNodeProvider registered for that type (addNodeProvider) lays it out and binds it.

import android.util.SparseArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseNodeAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {
    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();

    public BaseNodeAdapter() {
        super(0, null);
    }

    /** The item type of the row at this position of the flat list. */
    protected abstract int getItemType(List<BaseNode> data, int position);

    public void addNodeProvider(BaseNodeProvider provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    @Override
    public void setNewInstance(List<BaseNode> list) {
        super.setNewInstance(flatten(list));
    }

    @Override
    public void setList(Collection<? extends BaseNode> list) {
        super.setList(flatten(list));
    }

    /**
     * Only setNewInstance and setList run their nodes through this flattening. addData is
     * inherited unchanged, so it adds nodes without their children, whereas the 3.x library's
     * BaseNodeAdapter flattens added nodes too.
     */
    private static List<BaseNode> flatten(Collection<? extends BaseNode> nodes) {
        List<BaseNode> rows = new ArrayList<>();
        if (nodes != null) {
            for (BaseNode node : nodes) {
                if (node == null) {
                    continue;
                }
                rows.add(node);
                boolean open = !(node instanceof BaseExpandNode) || ((BaseExpandNode) node).isExpanded();
                if (open && node.getChildNode() != null) {
                    rows.addAll(flatten(node.getChildNode()));
                }
            }
        }
        return rows;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(mData, position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, providers.get(viewType).getLayoutId());
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseNode item) {
        providers.get(helper.getItemViewType()).convert(helper, item);
    }
}
