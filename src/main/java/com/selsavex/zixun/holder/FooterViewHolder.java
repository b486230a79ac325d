package com.selsavex.zixun.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Holds the footer row view, kept as contentView for subclasses.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    protected final View contentView;

    public FooterViewHolder(View view) {
        super(view);
        contentView = view;
    }
}
