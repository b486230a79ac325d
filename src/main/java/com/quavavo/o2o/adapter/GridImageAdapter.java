/*
 * Shows an order's goods as picture cells. setGridView fixes the column count and cell size,
 * setHeaderViews binds the order's tip and group-buy views once, and setData swaps the goods and
 * refreshes the header together. Pictures load through DataManager. The header views must be set
 * before setData is called with an order, since showHeader writes to them without a check.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.Commodity;
import com.quavavo.o2o.model.Order;

import java.util.List;

/**
 * The goods of an order as a row of pictures, under the order's header: its status as the tip and
 * its group-buy name, when it has one.
 */
public class GridImageAdapter extends BaseAdapter {
    private final Context context;
    private final DataManager dataManager;
    private List<Commodity> commodities;
    private TextView tipView;
    private TextView actNameView;
    /**
     * Zero until setGridView runs; until then cells keep the inflated layout's own size.
     */
    private int cellWidth;
    private int cellHeight;

    public GridImageAdapter(Context context, DataManager dataManager, List<Commodity> commodities) {
        this.context = context;
        this.dataManager = dataManager;
        this.commodities = commodities;
    }

    /** Lays the grid out in columns of cells of the given dimensions. */
    public void setGridView(GridView gridView, int widthDimen, int heightDimen, int columns) {
        // Dimension resources are turned into whole pixels, so cells match the column width set
        // below.
        cellWidth = context.getResources().getDimensionPixelSize(widthDimen);
        cellHeight = context.getResources().getDimensionPixelSize(heightDimen);
        gridView.setNumColumns(columns);
        gridView.setColumnWidth(cellWidth);
    }

    public void setHeaderViews(TextView tipView, TextView actNameView, Order order) {
        this.tipView = tipView;
        this.actNameView = actNameView;
        showHeader(order);
    }

    public void setData(List<Commodity> commodities, Order order) {
        this.commodities = commodities;
        showHeader(order);
        notifyDataSetChanged();
    }

    private void showHeader(Order order) {
        // A null order leaves the header as it was.
        if (order == null) {
            return;
        }
        tipView.setText(order.getStatus());
        actNameView.setText(order.getActName());
        // An empty or null group-buy name hides its view instead of showing a blank line.
        actNameView.setVisibility(TextUtils.isEmpty(order.getActName()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getCount() {
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public Object getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
        // The fixed size is applied only after the grid was set up.
        if (cellWidth > 0) {
            image.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
        }
        // Each commodity's picture address goes to DataManager, which loads it into the cell.
        dataManager.loadImage(commodities.get(position).getImageUrl(), image);
        return image;
    }
}
