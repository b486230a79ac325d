package com.quavavo.o2o.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.quavavo.o2o.callback.ConfirmCallback;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older screens' dialogs; each hands the user's choice to a ConfirmCallback.
 */
public class DialogUtils {
    private static final Pattern YEAR_MONTH = Pattern.compile("(\\d+)年(\\d+)月");

    /**
     * Picks a date, starting on the year and month the anchor shows ("2024年3月"), else today;
     * confirms it as year/month/day, e.g. "2024/3/5".
     */
    public static void show(Activity activity, TextView anchor, final ConfirmCallback callback) {
        Calendar c = Calendar.getInstance();
        Matcher m = YEAR_MONTH.matcher(anchor.getText());
        if (m.find()) {
            c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, 1);
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                callback.onConfirm(year + "/" + (month + 1) + "/" + day);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }
}
