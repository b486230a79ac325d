package com.jzxiang.pickerview.data;

/** Stand-in for TimePickerDialog's field sets (com.jzxiang.pickerview; UI widget library, not on Maven Central). */
public enum Type {
    ALL, YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY_HOUR_MIN, HOURS_MINS
}
