/*
 * getView asks CommonViewHolder for a holder, which reuses the one stored in a recycled row. It
 * calls newViewHolder only when the row was just inflated, then convert for every position.
 * One-time setup belongs in newViewHolder and per-item data in convert.
 */
package com.selsavex.zxpt.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selsavex.zxpt.user.ui.adapter.view_holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/** A list/grid adapter of one row layout: the row's holder is made once and its data bound by {@link #convert}. */
public abstract class CommonAdapter<T> extends BaseAdapter {

    public Context mContext;
    public List<T> mDatas;
    private final int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<T>();
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Checked before the holder call, since afterwards a new row cannot be told from a reused
        // one.
        boolean isNew = convertView == null;
        CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        if (isNew) {
            // Gets the model only for the row's first position; anything captured from it stays
            // with the row after the row is reused for other items.
            newViewHolder(holder, getItem(position));
        }
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /** Once for each new row, before its first {@link #convert}. */
    public void newViewHolder(CommonViewHolder holder, T model) {
    }

    public abstract void convert(CommonViewHolder holder, T model);

    public void refreshData(List<T> datas) {
        // Replaces the list instead of appending, unlike BaseRVAdapter.setData; null becomes an
        // empty list.
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }
}
