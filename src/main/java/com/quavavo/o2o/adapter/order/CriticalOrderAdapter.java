/*
 * Lists the goods awaiting review, one row of item_after_sales each. setText binds shop, status,
 * picture, name with count, and price through DataManager, and it routes a click on the row to the
 * listener with the row's position. The list can be swapped with setData, but the caller must then
 * tell the adapter to refresh.
 */
package com.quavavo.o2o.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.ViewHolder;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listener.OnGridMoreListener;
import com.quavavo.o2o.model.order.OrderCritical;

import java.util.List;

/**
 * The goods waiting for the user's review: shop, picture, name, price and count, and whether
 * customer service has stepped in (service 6).
 */
public class CriticalOrderAdapter extends BaseViewAdapter<OrderCritical> {
    /**
     * Loads the goods pictures and formats prices for every row.
     */
    private final DataManager dataManager;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnGridMoreListener listener;

    public CriticalOrderAdapter(Context context, DataManager dataManager, List<OrderCritical> orders) {
        super(context, orders);
        this.dataManager = dataManager;
    }

    public void setListener(OnGridMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the backing list without notifyDataSetChanged, so the list view redraws only after
     * the caller notifies.
     */
    public void setData(List<OrderCritical> orders) {
        list = orders;
    }

    @Override
    public int setLayoutXml() {
        return R.layout.item_after_sales;
    }

    @Override
    public void setText(View view, final int position) {
        OrderCritical order = list.get(position);
        ViewHolder.<TextView>get(view, R.id.order_shop).setText(order.getShopName());
        // Only an orderService of exactly 6 shows the in-service text; any other value shows the
        // to-review text.
        ViewHolder.<TextView>get(view, R.id.order_status).setText(order.getOrderService() == 6
                ? R.string.order_in_service : R.string.order_to_review);
        dataManager.loadImage(order.getImageUrl(), ViewHolder.<ImageView>get(view, R.id.goods_image));
        // Two spaces and an x sit before the count, so a name "Tea" with count 2 reads "Tea  x2".
        ViewHolder.<TextView>get(view, R.id.goods_name).setText(order.getItemName() + "  x" + order.getProductAccount());
        ViewHolder.<TextView>get(view, R.id.goods_price).setText(dataManager.formatMoney("", order.getRItemPrice()));
        // The listener field is read at click time, so a listener set after binding still gets the
        // click; position is the one captured at this bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(position);
                }
            }
        });
    }
}
