/*
 * Shows the pictures chosen for a form as grid cells. setupGrid fixes the columns and cell size,
 * and setImageItems swaps the list and redraws. Each cell shows either the add icon or the local
 * file at the item's path. Pictures come from files on the device, not from the network.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.ImageItem;

import java.io.File;
import java.util.List;

/**
 * The pictures picked for a form (a review, a refund, a complaint), one cell each; the item with
 * an empty path is the "add a picture" cell.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private List<ImageItem> items;
    private int cellWidth;
    private int cellHeight;

    public ImageGridAdapter(Context context, DataManager dataManager, List<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Lays the grid out in columns of cells of the given dimensions. */
    public void setupGrid(GridView gridView, int widthDimen, int heightDimen, int columns) {
        // Dimensions become whole pixels, so cells match the column width.
        cellWidth = context.getResources().getDimensionPixelSize(widthDimen);
        cellHeight = context.getResources().getDimensionPixelSize(heightDimen);
        gridView.setNumColumns(columns);
        gridView.setColumnWidth(cellWidth);
    }

    public void setImageItems(List<ImageItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no cells, not even the add cell.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated root is used directly as the cell's ImageView, so the layout must be a bare
        // image.
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
        if (cellWidth > 0) {
            image.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
        }
        ImageItem item = items.get(position);
        // An empty or null path marks the add cell; where that item sits in the list is up to the
        // caller.
        if (TextUtils.isEmpty(item.imagePath)) {
            image.setImageResource(R.drawable.image_add);
        } else {
            // The path is read as a file on the device and shown through a file URI.
            image.setImageURI(Uri.fromFile(new File(item.imagePath)));
        }
        return image;
    }
}
