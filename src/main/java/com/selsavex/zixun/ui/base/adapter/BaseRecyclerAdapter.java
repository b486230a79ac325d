/*
 * Holds the items in mList and reports their number to RecyclerView. Subclasses create and bind
 * holders using mInflater and getItem.
 */
package com.selsavex.zixun.ui.base.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: the subclass makes and binds the holders from mList.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** Shows the list (null shows nothing). */
    public void setList(List<T> list) {
        // Null becomes an empty list, and notifyDataSetChanged redraws every row since no finer
        // change is known.
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        // mList is protected, so a subclass could set it to null directly; this check makes that
        // count as zero items.
        return mList == null ? 0 : mList.size();
    }
}
