/*
 * Wraps one list row's view and caches the views found in it by id, so repeated binds skip
 * findViewById, and setText returns the holder so calls chain. The view type given at construction
 * is kept unchanged for callers to read back.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A list row's holder that finds its views by id once and sets their texts. */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache keyed by view id. A lookup that found no view stores null, which counts as a miss the
     * next time.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final int mViewType;

    public ItemViewHolder(View itemView, int viewType) {
        super(itemView);
        mViewType = viewType;
    }

    /** A holder of a view inflated from the layout, not attached to a parent. */
    public ItemViewHolder(Context context, int layoutId, int viewType) {
        this(LayoutInflater.from(context).inflate(layoutId, null, false), viewType);
    }

    public View getView() {
        return itemView;
    }

    public int getViewType() {
        return mViewType;
    }

    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
