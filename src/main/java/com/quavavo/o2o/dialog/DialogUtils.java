/*
 * Holds static helpers for AlertDialog and DatePickerDialog: a date picker seeded from a label, a
 * confirm dialog in two forms, and a two-item choice list. showConfirm parses its text and
 * delegates to showConfirmDialog, which builds the message view itself. Each positive choice is
 * delivered through a ConfirmCallback method, and cancelling delivers nothing.
 */
package com.quavavo.o2o.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.callback.ConfirmCallback;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older screens' dialogs; each hands the user's choice to a ConfirmCallback.
 */
public class DialogUtils {
    /**
     * Captures the digits before 年 and before 月; because the code uses find(), the pattern may sit
     * anywhere in the anchor's text.
     */
    private static final Pattern YEAR_MONTH = Pattern.compile("(\\d+)年(\\d+)月");

    /**
     * Picks a date, starting on the year and month the anchor shows ("2024年3月"), else today;
     * confirms it as year/month/day, e.g. "2024/3/5".
     */
    public static void show(Activity activity, TextView anchor, final ConfirmCallback callback) {
        Calendar c = Calendar.getInstance();
        Matcher m = YEAR_MONTH.matcher(anchor.getText());
        if (m.find()) {
            // Calendar months are zero-based, so a label with 3月 gives month index 2, and the day
            // is set to the 1st. Without a match, today's date is kept.
            c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, 1);
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are also zero-based, so month + 1 restores the calendar month;
                // the values are not zero-padded.
                callback.onConfirm(year + "/" + (month + 1) + "/" + day);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Asks to confirm: "title;;message" shows a title over the message, else the text alone. */
    public static void showConfirm(Activity activity, String text, ConfirmCallback callback) {
        // A limit of 2 splits only at the first ";;", so "a;;b;;c" gives the title "a" and the
        // message "b;;c". Text without ";;" gives one part and no title.
        String[] parts = text.split(";;", 2);
        showConfirmDialog(activity, parts.length > 1 ? parts[0] : null, null, null,
                parts.length > 1 ? parts[1] : parts[0], Gravity.CENTER, callback);
    }

    /**
     * Asks to confirm the content (placed by gravity); null button words take the app's confirm
     * and cancel. Confirming passes the content on.
     */
    public static void showConfirmDialog(Activity activity, String title, String ok, String cancel,
                                         final String content, int gravity, final ConfirmCallback callback) {
        TextView message = new TextView(activity);
        // This is 20dp of padding truncated to whole pixels; at density 2.75 it is 55.
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        message.setGravity(gravity);
        message.setText(content);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(message)
                .setNegativeButton(cancel != null ? cancel : activity.getString(R.string.cancel), null)
                .setPositiveButton(ok != null ? ok : activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback receives the content shown, not the button's text.
                        callback.onConfirm(content);
                    }
                })
                .show();
    }

    /** Two options (a picture from the album or the camera), each handed to its callback. */
    public static void showChoiceDialog(Context context, final int first, final int second, final ConfirmCallback callback) {
        final String[] options = {context.getString(first), context.getString(second)};
        new AlertDialog.Builder(context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any index other than 0 counts as the second option; the list holds only
                        // two items.
                        if (which == 0) {
                            callback.onFirstOption(options[0]);
                        } else {
                            callback.onSecondOption(options[1]);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
