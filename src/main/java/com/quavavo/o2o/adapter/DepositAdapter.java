/*
 * Fills each wallet record row from a deposit through WalletRows, which it shares with FosAdapter.
 */
package com.quavavo.o2o.adapter;

import android.content.Context;
import android.view.View;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.model.WalletDeposit;

import java.util.List;

/**
 * The wallet's deposits, one row each: voucher number, pay mode, amount, time and status; a null
 * row (an empty page) says there is nothing yet.
 */
public class DepositAdapter extends BaseViewAdapter<WalletDeposit> {

    public DepositAdapter(Context context, List<WalletDeposit> list) {
        super(context, list);
    }

    @Override
    public int setLayoutXml() {
        return R.layout.item_wallet_record;
    }

    @Override
    public void setText(View view, int position) {
        // The five values go in the row's column order: number, pay mode, amount, time, status.
        // The amount passes through WalletRows.money before display.
        WalletDeposit item = list.get(position);
        WalletRows.show(view, item == null ? null : new String[]{item.getPaymentVoucherNo(), item.getPayMode(),
                WalletRows.money(item.getAmount()), item.getGmtPaySubmit(), item.getPaymentStatus()});
    }
}
