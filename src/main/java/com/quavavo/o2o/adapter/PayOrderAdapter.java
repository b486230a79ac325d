/*
 * Binds one row per shop order on the confirmation screen and keeps the screen's total in step
 * with them. Each row lists its goods, offers the two shipping methods when the order has them,
 * and shows the red packet tied to its position and its own total. Picking a shipping method
 * writes the fee, total and type into the OrderGroup and calls notifyDataSetChanged. That call
 * both redraws the rows and recomputes the screen total from all groups. Picking a red packet goes
 * through RedMoneyListActivity and returns to the activity, not to this adapter.
 */
package com.quavavo.o2o.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.order.RedMoney;
import com.quavavo.o2o.model.sales.OrderGroup;
import com.quavavo.o2o.model.sales.OrderItem;
import com.quavavo.o2o.model.sales.SendType;
import com.quavavo.o2o.ui.me.MyPayOrderActivity;
import com.quavavo.o2o.ui.me.RedMoneyListActivity;
import com.quavavo.o2o.util.PriceUtils;

import java.util.List;

/**
 * The orders of the confirmation, one per shop: its goods, its shipping (a choice when the shop
 * offers two), the buyer's note (order_edit) and its total. The sum of the orders' totals (cents)
 * is shown in yuan in the screen's total.
 */
public class PayOrderAdapter extends BaseAdapter {

    private final Activity activity;
    private final DataManager dataManager;
    private final List<OrderGroup> groups;
    /**
     * Null until attachViews; until then refreshes skip the screen total.
     */
    private TextView totalView;

    public PayOrderAdapter(Activity activity, DataManager dataManager, List<OrderGroup> groups) {
        this.activity = activity;
        this.dataManager = dataManager;
        this.groups = groups;
    }

    public void attachViews(TextView totalView, ListView listView) {
        this.totalView = totalView;
    }

    /**
     * Every refresh, from any caller, also recalculates the screen total, so it can't lag behind a
     * changed group.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (totalView != null) {
            // Totals are in cents: 1250 and 800 sum to 2050, which is shown as 20.5 yuan after
            // formatting.
            float total = 0;
            for (OrderGroup group : groups) {
                total += group.getTotalPrice();
            }
            totalView.setText(PriceUtils.formatPrice(String.valueOf(total / 100f)) + "元");
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public OrderGroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_pay_order, parent, false);
        final OrderGroup group = groups.get(position);
        ((TextView) row.findViewById(R.id.tv_shop_name)).setText(group.getShopName());
        LinearLayout goods = row.findViewById(R.id.ll_order_items);
        // A recycled row still holds the previous order's goods lines, so they are cleared before
        // this order's are added.
        goods.removeAllViews();
        for (OrderItem item : group.getItemList()) {
            TextView line = new TextView(activity);
            line.setText(item.getItemName() + "  x" + item.getProductAccount());
            goods.addView(line);
        }
        ((TextView) row.findViewById(R.id.tv_fee_style)).setText(group.getFeeStyle());
        View choice = row.findViewById(R.id.ll_send_types);
        List<SendType> sendTypes = group.getSendTypeList();
        // The choice shows only for the new send types with exactly two options; otherwise only
        // the fee text is shown.
        if (group.isNewSendType() && sendTypes.size() == 2) {
            choice.setVisibility(View.VISIBLE);
            bindSendType(row.findViewById(R.id.tv_send_type_1), group, sendTypes.get(0));
            bindSendType(row.findViewById(R.id.tv_send_type_2), group, sendTypes.get(1));
        } else {
            choice.setVisibility(View.GONE);
        }
        bindRedMoney(row.findViewById(R.id.tv_order_red_money), position, group);
        ((TextView) row.findViewById(R.id.tv_group_total)).setText(
                PriceUtils.formatPrice(String.valueOf(group.getTotalPrice() / 100f)) + "元");
        return row;
    }

    /**
     * The red packet the order takes (of the user's, MyPayOrderActivity.redMoneyList): a tap opens
     * the packets to pick one, which comes back to the screen (request 100).
     */
    private void bindRedMoney(View view, final int position, final OrderGroup group) {
        RedMoney bound = null;
        // Packets are tied to orders by list position; when several match one position, the last
        // one wins.
        for (RedMoney redMoney : MyPayOrderActivity.redMoneyList) {
            if (redMoney.getPosition() == position) {
                bound = redMoney;
            }
        }
        ((TextView) view).setText(bound == null ? activity.getString(R.string.red_money_title)
                : bound.getName() + " -¥" + bound.getMoney());
        // Copied to a final local so the click lambda can capture it.
        final RedMoney current = bound;
        view.setOnClickListener(v -> activity.startActivityForResult(
                RedMoneyListActivity.newIntent(activity, position, current, group), 100));
    }

    /** Picking a shipping method gives the order its fee and the total with it. */
    private void bindSendType(View view, final OrderGroup group, final SendType sendType) {
        ((TextView) view).setText(dataManager.getSendTypeName(sendType.getSendType()));
        // The option matching the order's current send type is drawn selected.
        view.setSelected(group.getSendType() == sendType.getSendType());
        view.setOnClickListener(v -> {
            // The fee is stored in cents; a fee of 500 is formatted from 5.0 and followed by 元
            // after the method name.
            group.setFeeStyle(dataManager.getSendTypeName(sendType.getSendType()) + ":"
                    + PriceUtils.formatPrice(sendType.getShippingFee() / 100f + "") + "元");
            // The order's total is replaced by the send type's own total rather than having the
            // fee added to the old one.
            group.setTotalPrice(sendType.getTotalPrice());
            group.setSendType(sendType.getSendType());
            group.setFee(sendType.getShippingFee());
            // Redraws the rows and, through the override, the screen total.
            notifyDataSetChanged();
        });
    }
}
