/*
 * Handles a dialog button by opening the dialer with the service number from resources filled in.
 * Which button was pressed is not checked, and placing the call is left to the user.
 */
package com.quavavo.o2o.ui.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavavo.o2o.R;

/** "Call": the mall's service number in the dialer. */
final class CallServiceDialogListener implements DialogInterface.OnClickListener {
    private final Goods2DetailActivity activity;

    CallServiceDialogListener(Goods2DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + activity.getString(R.string.order_service_phone))));
    }
}
