/*
 * Binding happens in the constructor, so subclass fields are bound and initView has run before the
 * adapter first binds the row. A footer holder skips both steps.
 */
package com.selsavex.zxpt.user.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.ViewInjector;

/**
 * A row of a {@link BaseRVAdapter}: an item row has its views bound (ButterKnife) and set up by
 * {@link #initView}; a footer row is the footer view as it is.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView, boolean isItem) {
        super(itemView);
        if (isItem) {
            ViewInjector.bind(this, itemView);
            initView(itemView);
        }
    }

    public abstract void initView(View view);
}
