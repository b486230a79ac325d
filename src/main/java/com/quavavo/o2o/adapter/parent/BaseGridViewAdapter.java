/*
 * Base for grid adapters over a list. getView inflates the subclass's layout once per recycled
 * cell and lets setText fill it, also passing the parent grid. A null list counts as empty, and
 * updateAdapter swaps the list and redraws.
 */
package com.quavavo.o2o.adapter.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A grid adapter over a list of items: each cell is the layout setLayoutXml names, filled by
 * setText; updateAdapter shows another list.
 */
public abstract class BaseGridViewAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public BaseGridViewAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The layout inflated for each new cell; it must stay the same for every position, since cells
     * are reused across positions.
     */
    public abstract int setLayoutXml();

    /**
     * Must set every view in the cell, because a reused cell still shows the data of its last
     * position.
     */
    public abstract void setText(View view, int position, ViewGroup parent);

    /**
     * Unlike the list subclasses' setData, this notifies, so the grid redraws at once.
     */
    public void updateAdapter(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getItem is never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when there is none to reuse; parent is passed with attachToRoot
        // false so the cell takes the grid's layout params without being added.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(setLayoutXml(), parent, false);
        }
        setText(convertView, position, parent);
        return convertView;
    }
}
