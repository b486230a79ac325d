/*
 * Holds the column count and the RecyclerView for subclasses to read. The adapter never sets
 * either itself, so its owner must call setColumnCount and attachTo.
 */
package com.selsavex.zixun;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of a grid: it knows the grid's column count and the list it is attached to.
 */
public abstract class GridDataSource<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * One column until set, which suits a plain list.
     */
    protected int columnCount = 1;
    protected RecyclerView recyclerView;

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
