/*
 * Fills one item_wallet_record row from an array of strings, or turns it into the empty note when
 * the array is null, so every wallet list binds its rows the same way.
 */
package com.quavavo.o2o.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.R;

import java.util.Locale;

/**
 * The row the wallet lists share (item_wallet_record): title, kind, amount, time and status, or
 * the empty note for the null row of an empty page.
 */
final class WalletRows {
    /**
     * The order of these ids is the order of the values array in show; value i goes into
     * FIELDS[i].
     */
    private static final int[] FIELDS = {R.id.wallet_title, R.id.wallet_kind, R.id.wallet_amount, R.id.wallet_time, R.id.wallet_status};

    private WalletRows() {
    }

    static String money(double amount) {
        // Locale.CHINA keeps the decimal point a dot whatever the device locale; 12.5 gives
        // "¥12.50".
        return String.format(Locale.CHINA, "¥%.2f", amount);
    }

    static void show(View row, String[] values) {
        ViewHolder.<TextView>get(row, R.id.wallet_empty).setVisibility(values == null ? View.VISIBLE : View.GONE);
        for (int i = 0; i < FIELDS.length; i++) {
            TextView field = ViewHolder.get(row, FIELDS[i]);
            field.setVisibility(values == null ? View.GONE : View.VISIBLE);
            // values needs at least FIELDS.length entries; a null entry shows as blank text rather
            // than "null".
            field.setText(values == null || values[i] == null ? "" : values[i]);
        }
    }
}
