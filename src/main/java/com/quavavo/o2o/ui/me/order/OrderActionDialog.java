/*
 * Builds and shows an AlertDialog in its constructor, choosing its content by type. It shows a
 * plain list of cancel reasons, a single-choice list of refund reasons, or, for any other type,
 * the service phone with a dial button. Results go back through the ConfirmCallback: onConfirm
 * carries the cancel reason's code and onResult carries the refund reason. Nothing is returned,
 * and the caller keeps no handle on the dialog.
 */
package com.quavavo.o2o.ui.me.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavavo.o2o.R;
import com.quavavo.o2o.callback.ConfirmCallback;

import java.util.Arrays;

/**
 * The order screens' action dialogs, shown on creation:
 * "cancel" picks why an order is cancelled and confirms the reason's code (1 for the first);
 * "refund" picks why a refund is asked and hands on its text, or "negative" when closed without a
 * choice; "service" offers to call the customer service line.
 */
public class OrderActionDialog {

    public OrderActionDialog(final Activity activity, String type, String selected, View anchor,
                             final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if ("cancel".equals(type)) {
            builder.setTitle(R.string.order_cancel_reason)
                    .setItems(R.array.order_cancel_reasons, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is zero-based, so the first reason confirms "1" and the third
                            // confirms "3".
                            callback.onConfirm(String.valueOf(which + 1));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null);
        } else if ("refund".equals(type)) {
            final String[] reasons = activity.getResources().getStringArray(R.array.order_refund_reasons);
            builder.setTitle(R.string.order_refund_reason)
                    .setSingleChoiceItems(reasons, Arrays.asList(reasons).indexOf(selected), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A single-choice row does not close the dialog by itself, so it is
                            // dismissed before the chosen text goes out.
                            dialog.dismiss();
                            callback.onResult(reasons[which]);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only this button sends the fixed text; closing by back or by
                            // touching outside sends nothing to the callback.
                            callback.onResult("negative");
                        }
                    });
        } else {
            // The number comes from resources; the same string is shown as the message and put
            // into the dial URI.
            final String phone = activity.getString(R.string.order_service_phone);
            builder.setTitle(R.string.order_service)
                    .setMessage(phone)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.order_call, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL only fills in the number in the dialer, and the user
                            // still places the call.
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        }
                    });
        }
        builder.show();
    }
}
