/*
 * BaseRVAdapter implements it: there, getAdapterCount leaves out the footer and setData appends to
 * the current items.
 */
package com.selsavex.zxpt.user.ui.adapter;

import android.view.View;

import java.util.List;

/** The data side of a paged list's adapter, as the list screens drive it. */
public interface IRVAdapter<T> {

    int getAdapterCount();

    T get(int position);

    List<T> getDataSource();

    void setData(List<T> data);

    void clear();

    void setFootView(View footView);

    void notifyAdapter();
}
