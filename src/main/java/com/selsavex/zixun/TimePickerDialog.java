/*
 * onCreateView builds the bar and the platform date and time pickers in code from the builder's
 * settings, opening them on the current moment pulled into the range. Confirming reads the pickers
 * through getPickedMillis, hands the result and the dialog to the callback, then dismisses.
 * Cancelling only dismisses.
 */
package com.selsavex.zixun;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;

import java.util.Calendar;

/**
 * Picks a moment between a first and a last one: a bar with the cancel word, the title and the
 * confirm word over the date and the time pickers (the type says which of them show). Confirming
 * hands the picked moment, in milliseconds, to the builder's callback.
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * build replaces this with the caller's builder; a dialog made any other way uses these
     * defaults.
     */
    private TimePickerBuilder builder = new TimePickerBuilder();
    /**
     * Each picker stays null when the type hides it; getPickedMillis then keeps the opening
     * moment's values for those fields.
     */
    private DatePicker datePicker;
    private TimePicker timePicker;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(getContext());
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.setBackgroundColor(builder.toolbarBackground);
        TextView cancel = barText(builder.cancelText, builder.wheelTextColor);
        // Cancelling dismisses without calling the callback.
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(builder.titleText, builder.wheelTextColor);
        // The confirm word uses the theme colour, while the cancel word and the title use the
        // wheel text colour.
        TextView confirm = barText(builder.confirmText, builder.themeColor);
        confirm.setOnClickListener(v -> confirm());
        toolbar.addView(cancel);
        // A weight of 1 with zero width lets the title fill all the space between the two words.
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(confirm);
        root.addView(toolbar);
        // A colour of 0 leaves out the divider; any other colour adds a 1 px line under the bar.
        if (builder.lineColor != 0) {
            View line = new View(getContext());
            line.setBackgroundColor(builder.lineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }

        Calendar current = Calendar.getInstance();
        // The opening moment is pulled into the range first, so a current time before the minimum
        // opens on the minimum.
        current.setTimeInMillis(clamp(builder.currentMillis));
        // Every type but HOURS_MINS shows the date picker. The time picker shows only for ALL,
        // MONTH_DAY_HOUR_MIN and HOURS_MINS, so any other type gives a date-only dialog.
        if (builder.type != Type.HOURS_MINS) {
            datePicker = new DatePicker(getContext());
            // A bound of 0 or less means no bound, the same rule clamp uses.
            if (builder.minMillis > 0) {
                datePicker.setMinDate(builder.minMillis);
            }
            if (builder.maxMillis > 0) {
                datePicker.setMaxDate(builder.maxMillis);
            }
            // Calendar and DatePicker both count months from 0, so the month passes through
            // unchanged. With the null listener, picks are read only on confirm.
            datePicker.init(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH), null);
            root.addView(datePicker);
        }
        if (builder.type == Type.ALL || builder.type == Type.MONTH_DAY_HOUR_MIN || builder.type == Type.HOURS_MINS) {
            timePicker = new TimePicker(getContext());
            timePicker.setIs24HourView(true);
            timePicker.setHour(current.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(current.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity is set in onStart because the dialog's window exists by then; NO_GRAVITY leaves
        // the window's own placement.
        if (getDialog() != null && getDialog().getWindow() != null && builder.gravity != Gravity.NO_GRAVITY) {
            getDialog().getWindow().setGravity(builder.gravity);
        }
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        // The bar's words take the wheel text size in sp, and the 12 dp padding is turned into
        // pixels for setPadding.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.wheelTextSize);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** The picked moment, kept between the first and the last one the builder allows. */
    public long getPickedMillis() {
        Calendar picked = Calendar.getInstance();
        // Starting from the clamped opening moment keeps the fields of a hidden picker, so with
        // HOURS_MINS the date stays that of the opening moment.
        picked.setTimeInMillis(clamp(builder.currentMillis));
        if (datePicker != null) {
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        // Seconds and milliseconds are zeroed, so two picks of the same minute give the same
        // value.
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        // The result is clamped again because the date picker bounds only the day. With the
        // maximum at 18:00 of a day, picking 20:00 that day returns the maximum.
        return clamp(picked.getTimeInMillis());
    }

    private void confirm() {
        // Without a callback the pick is dropped, but the dialog still closes.
        if (builder.callback != null) {
            builder.callback.onDateSelected(this, getPickedMillis());
        }
        dismiss();
    }

    private long clamp(long millis) {
        // A bound of 0 or less is ignored. With a minimum of 1000 ms, 500 comes back as 1000 and
        // 2000 comes back unchanged.
        if (builder.minMillis > 0 && millis < builder.minMillis) {
            return builder.minMillis;
        }
        if (builder.maxMillis > 0 && millis > builder.maxMillis) {
            return builder.maxMillis;
        }
        return millis;
    }

    /** Sets up the dialog: its words, its range, the moment it opens on and who hears the pick. */
    public static class TimePickerBuilder {
        DateSelectedListener callback;
        String cancelText = "";
        String confirmText = "";
        String titleText = "";
        String yearLabel = "";
        String monthLabel = "";
        String dayLabel = "";
        String hourLabel = "";
        String minuteLabel = "";
        boolean cyclic;
        /**
         * A value of 0 means no bound on that side, both for the date picker and for clamp.
         */
        long minMillis;
        long maxMillis;
        /**
         * Taken when the builder is made, not when the dialog opens.
         */
        long currentMillis = System.currentTimeMillis();
        int toolbarBackground = Color.WHITE;
        Type type = Type.ALL;
        int themeColor = Color.BLACK;
        int wheelTextColor = Color.BLACK;
        /**
         * Used for the bar's words, in sp.
         */
        int wheelTextSize = 16;
        int lineColor;
        int gravity = Gravity.NO_GRAVITY;
        // The wheel's look (rows, rows in view, divider lines, spacing): the platform pickers
        // here draw their own.
        int itemCount;
        int wheelVisibleCount;
        int dividerCount;
        int wheelSpacing;

        public TimePickerBuilder setCallback(DateSelectedListener callback) {
            this.callback = callback;
            return this;
        }

        public TimePickerBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public TimePickerBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public TimePickerBuilder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public TimePickerBuilder setYearLabel(String yearLabel) {
            this.yearLabel = yearLabel;
            return this;
        }

        public TimePickerBuilder setMonthLabel(String monthLabel) {
            this.monthLabel = monthLabel;
            return this;
        }

        public TimePickerBuilder setDayLabel(String dayLabel) {
            this.dayLabel = dayLabel;
            return this;
        }

        public TimePickerBuilder setHourLabel(String hourLabel) {
            this.hourLabel = hourLabel;
            return this;
        }

        public TimePickerBuilder setMinuteLabel(String minuteLabel) {
            this.minuteLabel = minuteLabel;
            return this;
        }

        public TimePickerBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public TimePickerBuilder setMinMillis(long minMillis) {
            this.minMillis = minMillis;
            return this;
        }

        public TimePickerBuilder setMaxMillis(long maxMillis) {
            this.maxMillis = maxMillis;
            return this;
        }

        public TimePickerBuilder setCurrentMillis(long currentMillis) {
            this.currentMillis = currentMillis;
            return this;
        }

        public TimePickerBuilder setToolbarBackground(int toolbarBackground) {
            this.toolbarBackground = toolbarBackground;
            return this;
        }

        public TimePickerBuilder setType(Type type) {
            this.type = type;
            return this;
        }

        public TimePickerBuilder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public TimePickerBuilder setWheelTextColor(int wheelTextColor) {
            this.wheelTextColor = wheelTextColor;
            return this;
        }

        public TimePickerBuilder setWheelTextSize(int wheelTextSize) {
            this.wheelTextSize = wheelTextSize;
            return this;
        }

        public TimePickerBuilder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public TimePickerBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TimePickerBuilder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public TimePickerBuilder setWheelVisibleCount(int wheelVisibleCount) {
            this.wheelVisibleCount = wheelVisibleCount;
            return this;
        }

        public TimePickerBuilder setDividerCount(int dividerCount) {
            this.dividerCount = dividerCount;
            return this;
        }

        public TimePickerBuilder setWheelSpacing(int wheelSpacing) {
            this.wheelSpacing = wheelSpacing;
            return this;
        }

        /**
         * The dialog keeps this builder itself rather than a copy, so setter calls made after
         * build, before the view is created, still change the dialog.
         */
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
