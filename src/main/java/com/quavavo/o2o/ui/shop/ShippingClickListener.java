/*
 * Shows a list dialog built from the activity's cityNames. A pick looks the picked name up in
 * provinceMap and passes the result to loadCities.
 */
package com.quavavo.o2o.ui.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/** The shipping row: the provinces to choose from; the chosen one's cities are asked for. */
final class ShippingClickListener implements View.OnClickListener {
    private final Goods2DetailActivity activity;

    ShippingClickListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Copied into an array at click time, so the index the dialog reports matches the labels
        // it showed even if cityNames changes while it is open.
        final String[] names = activity.cityNames.toArray(new String[0]);
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.loadCities(activity.provinceMap.get(names[which]));
            }
        }).show();
    }
}
