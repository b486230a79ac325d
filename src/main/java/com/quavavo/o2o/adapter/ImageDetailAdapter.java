/*
 * Shows a review's pictures as grid cells. setGridSize fixes the columns and cell size, and
 * DataManager loads each cell's picture from its image path.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.ItemPicture;
import com.quavavo.o2o.model.tuangou.CommentImageBean;

import java.util.List;

/**
 * A review's pictures, one cell each, loaded from their addresses.
 */
public class ImageDetailAdapter extends BaseAdapter {
    private final Context context;
    private final DataManager dataManager;
    private final List<CommentImageBean> images;
    private int cellWidth;
    private int cellHeight;

    public ImageDetailAdapter(Context context, DataManager dataManager, List<ItemPicture> pictures,
                              List<CommentImageBean> images) {
        this.context = context;
        this.dataManager = dataManager;
        // Only the review images are kept; a null list gives an empty grid.
        this.images = images;
    }

    /** Lays the grid out in columns of cells of the given dimensions. */
    public void setGridSize(GridView gridView, int widthDimen, int heightDimen, int columns) {
        // Dimensions are converted to whole pixels, so each cell matches the column width.
        cellWidth = context.getResources().getDimensionPixelSize(widthDimen);
        cellHeight = context.getResources().getDimensionPixelSize(heightDimen);
        gridView.setNumColumns(columns);
        gridView.setColumnWidth(cellWidth);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the cell layout's root to be an ImageView, and a recycled cell is
        // reused as that same ImageView.
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
        // Cells keep their inflated size until setGridSize has run.
        if (cellWidth > 0) {
            image.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
        }
        // The image path of each review image goes to DataManager, which loads it into the cell.
        dataManager.loadImage(images.get(position).getImgPath(), image);
        return image;
    }
}
