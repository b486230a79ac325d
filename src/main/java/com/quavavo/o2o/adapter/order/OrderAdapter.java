/*
 * Backs the order lists with one adapter over a mixed list. An Order becomes an item_order row
 * whose goods grid opens the order through the listener. Any other item is cast to AfterSalesVo
 * and becomes an item_after_sales row labelled refund or complaint. The two view types keep
 * recycled rows on the matching layout.
 */
package com.quavavo.o2o.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ViewHolder;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listener.OnGridMoreListener;
import com.quavavo.o2o.model.Order;
import com.quavavo.o2o.model.order.AfterSalesVo;
import com.quavavo.o2o.widget.GridViewLayout;

import java.util.List;

/**
 * The user's orders, one row each: shop, status, the goods as pictures and the total; or, on the
 * after-sales list, one row per refund or complaint with its goods and status. A row's goods open
 * the order through the listener.
 */
public class OrderAdapter extends BaseAdapter {
    private final Context context;
    private final DataManager dataManager;
    /**
     * May mix Order and AfterSalesVo objects; every element that is not an Order must be an
     * AfterSalesVo.
     */
    private List<?> items;
    private OnGridMoreListener listener;

    public OrderAdapter(Context context, DataManager dataManager, List<?> items) {
        this.context = context;
        this.dataManager = dataManager;
        this.items = items;
    }

    public void setListener(OnGridMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged.
     */
    public void setData(List<?> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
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
    public int getViewTypeCount() {
        // With two types, the list view only hands getView a convertView built for the same
        // layout. Reusing an order row for a service row would otherwise find the wrong child
        // views.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type rule must agree with the branch in getView: 0 for Order, 1 for everything else.
        return items.get(position) instanceof Order ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        if (item instanceof Order) {
            Order order = (Order) item;
            View row = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            ViewHolder.<TextView>get(row, R.id.order_shop).setText(order.getShopName());
            ViewHolder.<TextView>get(row, R.id.order_total).setText(dataManager.formatMoney("合计：", order.getTotalAmount()));
            // The grid gets the listener, the row position and the order itself, so a tap on any
            // goods picture can report which order it belongs to.
            ViewHolder.<GridViewLayout>get(row, R.id.order_goods).setParam(order.getOrderList(), listener, position, order);
            return row;
        }
        AfterSalesVo service = (AfterSalesVo) item;
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_after_sales, parent, false);
        ViewHolder.<TextView>get(row, R.id.order_shop).setText(service.getShopName());
        // The label depends only on whether a return order is attached: present means refund,
        // absent means complaint.
        ViewHolder.<TextView>get(row, R.id.order_status).setText(service.getNewReturnOrder() != null
                ? R.string.after_sales_refund : R.string.after_sales_complaint);
        dataManager.loadImage(service.getImageUrl(), ViewHolder.<ImageView>get(row, R.id.goods_image));
        ViewHolder.<TextView>get(row, R.id.goods_name).setText(service.getItemName());
        ViewHolder.<TextView>get(row, R.id.goods_price).setText(dataManager.formatMoney("", service.getPrice()));
        // Service rows report their clicks through the same onMoreClick as the order grids, with
        // the position in the mixed list.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(position);
                }
            }
        });
        return row;
    }
}
