/*
 * Shows each wallet trade as a row of the shared wallet layout. Each trade becomes five strings in
 * the layout's field order, and WalletRows fills the row from them; a null trade becomes a null
 * array, so WalletRows shows the empty note instead.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.View;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.model.WalletTrade;

import java.util.List;

/**
 * The wallet's trades, one row each: seller, trade type, amount, time and status; a null row (an
 * empty page) says there is nothing yet.
 */
public class TradeAdapter extends BaseViewAdapter<WalletTrade> {

    public TradeAdapter(Context context, List<WalletTrade> list) {
        super(context, list);
    }

    @Override
    public int setLayoutXml() {
        return R.layout.item_wallet_record;
    }

    @Override
    public void setText(View view, int position) {
        WalletTrade item = list.get(position);
        // The array order must match WalletRows.FIELDS: seller goes into the title, type into
        // kind, then the formatted amount, submit time and status.
        WalletRows.show(view, item == null ? null : new String[]{item.getSellerName(), item.getTradeType(),
                WalletRows.money(item.getTradeAmount()), item.getGmtSubmit(), item.getStatus()});
    }
}
