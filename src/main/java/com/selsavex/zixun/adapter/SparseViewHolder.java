/*
 * Holds one list row's views for a RecyclerView adapter: getView looks a view up by id the first
 * time and serves it from a SparseArray afterwards. setText2 builds on getView and returns the
 * holder, so calls can be chained.
 */
package com.selsavex.zixun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row holder that finds its views by id once and keeps them.
 */
public class SparseViewHolder extends RecyclerView.ViewHolder {
    protected final Context context;
    private final SparseArray<View> views = new SparseArray<>();

    public SparseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public static SparseViewHolder create(Context context, View itemView) {
        return new SparseViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the type the caller assigns to must match the view's class, or a
        // ClassCastException is thrown at the call site.
        return (T) view;
    }

    public SparseViewHolder setText2(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
