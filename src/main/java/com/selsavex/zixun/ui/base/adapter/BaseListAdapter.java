/*
 * Keeps the items in list, which the constructors and setList never leave null, and answers
 * BaseAdapter's count, item and id queries from it. Subclasses supply getView, using inflater.
 */
package com.selsavex.zixun.ui.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list: the subclass makes the views from list.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> list;

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list != null ? list : new ArrayList<T>();
    }

    /** Shows the list (null shows nothing). */
    public void setList(List<T> list) {
        // The given list is kept, not copied, so later changes to it show only after another
        // notifyDataSetChanged.
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside 0 to size minus 1 fails in list.get.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }
}
