/*
 * Lists the red packets offered for an order, one item_red_money row each, with a checkbox image
 * showing each packet's sel flag. A row is enabled only when the order total reaches the packet's
 * minimum or the packet is the one already chosen. The list, the total and the chosen id are fixed
 * at construction.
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
import com.quavavo.o2o.model.order.RedMoney;

import java.util.List;

/**
 * The red packets an order may take: each with its amount, the order total it needs and its end,
 * and a mark on the one picked.
 */
public class RedMoneyAdapter extends BaseAdapter {

    private final Context context;
    private final List<RedMoney> list;
    /**
     * Compared with each packet's min_amount to decide whether its row is enabled.
     */
    private final int orderAmount;
    /**
     * The id of the packet already applied; its row stays enabled even when the total falls short.
     */
    private final String selectedId;

    public RedMoneyAdapter(Context context, List<RedMoney> list, int orderAmount, String selectedId) {
        this.context = context;
        this.list = list;
        this.orderAmount = orderAmount;
        this.selectedId = selectedId;
    }

    /** No packet marked. */
    public void setAllUncheckMes() {
        for (RedMoney redMoney : list) {
            redMoney.setSel(false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RedMoney getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_red_money, parent, false);
        RedMoney redMoney = list.get(position);
        ((TextView) row.findViewById(R.id.tv_red_money)).setText("¥" + redMoney.getMoney());
        ((TextView) row.findViewById(R.id.tv_red_name)).setText(redMoney.getName());
        ((TextView) row.findViewById(R.id.tv_red_rule)).setText(
                context.getString(R.string.red_money_rule, redMoney.getMin_amount(), redMoney.getEnd_time()));
        ((ImageView) row.findViewById(R.id.iv_red_sel)).setImageResource(
                redMoney.isSel() ? R.drawable.pref_checkbox_checked : R.drawable.pref_checkbox_normal);
        // A packet with a minimum of 100 on an order of 80 is disabled, unless its id equals
        // selectedId; at 100 or more it is enabled.
        row.setEnabled(redMoney.getMin_amount() <= orderAmount || redMoney.getId().equals(selectedId));
        return row;
    }
}
