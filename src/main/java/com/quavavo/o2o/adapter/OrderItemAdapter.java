/*
 * Binds the items of one shop's order to rows of the order goods layout, with pictures and prices
 * going through DataManager. setOrderItems replaces the list held by BaseViewAdapter and redraws.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.sales.OrderItem;

import java.util.List;

/**
 * The goods of a shop's part of an order being placed: picture, name, price and count.
 */
public class OrderItemAdapter extends BaseViewAdapter<OrderItem> {
    private final DataManager dataManager;

    public OrderItemAdapter(Context context, DataManager dataManager, List<OrderItem> orderItems) {
        super(context, orderItems);
        this.dataManager = dataManager;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        // Replaces the parent's list field, so the adapter reads the new list from now on.
        list = orderItems;
        notifyDataSetChanged();
    }

    @Override
    public int setLayoutXml() {
        return R.layout.item_order_goods;
    }

    @Override
    public void setText(View view, int position) {
        OrderItem item = list.get(position);
        dataManager.loadImage(item.getImagePathFULL(), ViewHolder.<ImageView>get(view, R.id.goods_image));
        ViewHolder.<TextView>get(view, R.id.goods_name).setText(item.getItemName());
        // Prices are held in cents; 1990 becomes 19.9 before DataManager formats it with an empty
        // prefix.
        ViewHolder.<TextView>get(view, R.id.goods_price).setText(dataManager.formatPrice("", item.getDalderixPrice() / 100.0, false, 15, 12));
        // The count shows as x followed by the ordered amount, such as x2.
        ViewHolder.<TextView>get(view, R.id.goods_count).setText("x" + item.getProductAccount());
    }
}
