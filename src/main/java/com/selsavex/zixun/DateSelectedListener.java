/*
 * Callback a time-picker dialog uses to report the confirmed time.
 */
package com.selsavex.zixun;

/**
 * Hears the time a TimePickerDialog's user confirmed, in milliseconds.
 */
public interface DateSelectedListener {
    void onDateSelected(TimePickerDialog timePickerDialog, long millis);
}
