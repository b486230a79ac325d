/*
 * Holds its own copy of the entities plus four abstract hooks for creating and binding title rows
 * and item rows. Until attachTo is called, setDatas and notifyDataSetChanged only store data;
 * after it they also ask the attached layout to refresh. The click listener is only kept here and
 * read back through getOnItemClickListener.
 */
package com.selsavex.zixun;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.common.indexablerecyclerview.IndexableEntity;
import com.selsavex.common.indexablerecyclerview.IndexableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an {@link IndexableLayout}: a title row per index letter and an item row per entity;
 * the layout groups the entities by the letter of their index field.
 */
public abstract class IndexableBaseAdapter<T extends IndexableEntity> {

    /** A tap on an item row: its position in the data given, its position in the list shown. */
    public interface OnItemClickListener2<T> {
        void onItemClick(android.view.View v, int originalPosition, int currentPosition, T entity);
    }

    /**
     * setDatas copies into this list, so later changes to the caller's list do not reach the
     * adapter; getDatas returns this live list, not a copy.
     */
    private final List<T> datas = new ArrayList<>();
    private OnItemClickListener2<T> onItemClickListener;
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas.clear();
        // Passing null leaves the data empty.
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener2<T> listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener2<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void notifyDataSetChanged() {
        // Before attachTo there is no layout, so nothing is refreshed.
        if (layout != null) {
            layout.refresh();
        }
    }

    /** Called by the layout the adapter is set on. */
    public void attachTo(IndexableLayout layout) {
        this.layout = layout;
    }
}
