/*
 * Fills the shared wallet record row from a payment order through WalletRows, as DepositAdapter
 * does for deposits.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.View;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.model.WalletFos;

import java.util.List;

/**
 * The wallet's payment orders, one row each: order number, amount, time and status; a null row
 * (an empty page) says there is nothing yet.
 */
public class FosAdapter extends BaseViewAdapter<WalletFos> {

    public FosAdapter(Context context, List<WalletFos> list) {
        super(context, list);
    }

    @Override
    public int setLayoutXml() {
        return R.layout.item_wallet_record;
    }

    @Override
    public void setText(View view, int position) {
        WalletFos item = list.get(position);
        // Payment orders have no pay mode, so that slot gets an empty string to keep the five
        // values in the same column order as deposits.
        WalletRows.show(view, item == null ? null : new String[]{item.getPaymentOrderNo(), "",
                WalletRows.money(item.getAmount()), item.getOrderTime(), item.getStatus()});
    }
}
