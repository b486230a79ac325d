package com.marshalchen.ultimaterecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for UltimateRecyclerView's adapter base (com.marshalchen.ultimaterecyclerview, not
 * served by any registry here): a RecyclerView adapter whose items may fall into groups, each
 * shown under a header that a sticky-header decoration draws.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The group of the item; -1 when it has no header. */
    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
}
