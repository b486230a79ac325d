package com.quavavo.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter that keeps its own copy of the list, so later changes to the caller's
 * list do not show here.
 */
public abstract class SimpleRecyclerAdapter<E> extends RecyclerView.Adapter<SimpleRecyclerAdapter.ViewHolder<E>> {

    protected List<E> data;
    protected Context context;

    public SimpleRecyclerAdapter(Context context, List<E> data) {
        this.data = new ArrayList<>();
        if (data != null) {
            this.data.addAll(data);
        }
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces all items and redraws the whole list; a null or empty input leaves it empty.
     */
    public void replaceAll(List<E> elem) {
        data.clear();
        if (elem != null && elem.size() > 0) {
            data.addAll(elem);
        }
        notifyDataSetChanged();
    }

    /** Adds the items after the ones shown. */
    public void addAll(List<E> elem) {
        if (elem != null) {
            data.addAll(elem);
        }
        notifyDataSetChanged();
    }

    public void removeAll() {
        data.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder<E> extends RecyclerView.ViewHolder {

        private View rootView;
        private SparseArray<View> views;
        private E entity;
        private int index;

        public ViewHolder(View v) {
            super(v);
            rootView = v;
            views = new SparseArray<View>();
        }

        /**
         * Looks each id up once and caches the result in views. A null lookup is also stored, so
         * that id is searched again next time.
         */
        public <T extends View> T getView(int id) {
            View v = views.get(id);
            if (v == null) {
                v = rootView.findViewById(id);
                views.put(id, v);
            }
            // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
            // caller.
            return (T) v;
        }

        public <T extends View> T getRootView() {
            return (T) rootView;
        }

        public E getEntity() {
            return entity;
        }

        public void setEntity(E entity) {
            this.entity = entity;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
