package com.selsavex.zxpt.user.ui.adapter.acceptance_record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceCompleteChildItemBean;
import com.selsavex.zxpt.user.ui.adapter.acceptance_record.view_holder.ChildItemStageViewHolder;
import com.selsavex.zxpt.user.ui.adapter.acceptance_record.view_holder.GroupTypeViewHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * 验收完成展开adapter
 */
public class AcceptanceCompleteAdapter extends ExpandableRecyclerViewAdapter<GroupTypeViewHolder, ChildItemStageViewHolder> {

    public AcceptanceCompleteAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public GroupTypeViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acceptance_group_list_item, parent, false);
        return new GroupTypeViewHolder(view);
    }

    @Override
    public ChildItemStageViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acceptance_child_list_item, parent, false);
        return new ChildItemStageViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildItemStageViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Items are cast to AcceptanceCompleteChildItemBean, so every group passed in must hold
        // only that type or binding throws ClassCastException.
        AcceptanceCompleteChildItemBean checkChildBean = (AcceptanceCompleteChildItemBean) group.getItems().get(childIndex);
        holder.setChildData(checkChildBean, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(GroupTypeViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.setGroupData(group);
    }


    /**
     * Expands every collapsed group by toggling it. The loop bound is getItemCount() read each
     * pass, so it tracks the flat list as groups open and grows; an index already open is skipped
     * so it is not collapsed.
     */
    public void expandAll() {
        for (int i = 0; i < getItemCount(); i++) {
            if (!isGroupExpanded(i)) {
                toggleGroup(i);
            }
        }
    }

}
