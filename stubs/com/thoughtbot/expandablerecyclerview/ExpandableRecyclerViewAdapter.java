package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Stand-in for expandablerecyclerview's adapter: groups and, under each expanded group, its
 * children, as one flat list; a group row's click expands or collapses it.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {

    private static final int TYPE_GROUP = 2;
    private static final int TYPE_CHILD = 1;

    private final List<? extends ExpandableGroup> groups;
    /**
     * Expansion state lives only in this array, sized once from the groups passed in; unlike the
     * library's adapter, nothing here saves or restores it with instance state, and no
     * expand/collapse listener hears of a toggle.
     */
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups == null ? 0 : groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    /** {group index, child index or -1} of a flat position. */
    private int[] unflatten(int flatPos) {
        int pos = 0;
        for (int g = 0; g < expanded.length; g++) {
            if (pos == flatPos) {
                return new int[]{g, -1};
            }
            pos++;
            if (expanded[g]) {
                int count = groups.get(g).getItemCount();
                if (flatPos < pos + count) {
                    return new int[]{g, flatPos - pos};
                }
                pos += count;
            }
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos);
    }

    private int flatPositionOf(int group) {
        int pos = 0;
        for (int g = 0; g < group; g++) {
            pos += 1 + (expanded[g] ? groups.get(g).getItemCount() : 0);
        }
        return pos;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < expanded.length; g++) {
            count += 1 + (expanded[g] ? groups.get(g).getItemCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return unflatten(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] p = unflatten(position);
        ExpandableGroup group = groups.get(p[0]);
        if (p[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
            if (expanded[p[0]]) {
                ((GVH) holder).expand();
            } else {
                ((GVH) holder).collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, p[1]);
        }
    }

    /** Whether the group at this flat position is expanded. */
    public boolean isGroupExpanded(int flatPos) {
        int[] p = unflatten(flatPos);
        return expanded[p[0]];
    }

    /** Expands or collapses the group at this flat position; returns whether it is now expanded. */
    public boolean toggleGroup(int flatPos) {
        int group = unflatten(flatPos)[0];
        int start = flatPositionOf(group) + 1;
        int count = groups.get(group).getItemCount();
        expanded[group] = !expanded[group];
        if (expanded[group]) {
            notifyItemRangeInserted(start, count);
        } else {
            notifyItemRangeRemoved(start, count);
        }
        notifyItemChanged(start - 1);
        return expanded[group];
    }

    @Override
    public boolean onGroupClick(int flatPos) {
        if (flatPos < 0) {
            return false;
        }
        toggleGroup(flatPos);
        return true;
    }
}
