package com.quavavo.o2o.ui.calendar;

import android.text.TextUtils;

import com.jalrevia.lunar.KLunar;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Day value for one grid cell: year, one-based month and day, plus labels for its festival, solar
 * term and lunar date.
 */
public class CustomDate implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Fixed Gregorian holidays keyed by zero-padded MMdd, e.g. "0501".
     */
    public final static Map<String, String> festivals = new HashMap<String, String>() {{
        put("0101", "元旦节");
        put("0214", "情人节");
        put("0308", "妇女节");
        put("0312", "植树节");
        put("0501", "劳动节");
        put("0504", "青年节");
        put("0601", "儿童节");
        put("0910", "教师节");
        put("1001", "国庆节");
    }};

    public int year;
    public int month;
    public int day;

    public String lunar;
    public String solar;
    public String festival;
    public String sFestival;

    public CustomDate() {
        year = DateUtils.currentYear();
        month = DateUtils.currentMonth();
        day = DateUtils.currentDay();

        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DATE, day);

        com.jalrevia.lunar.LunarDate cl = KLunar.lunarDate(c);
        String key = String.format("%02d%02d", month, day);
        lunar = CustomDate.festivals.get(key);
        // Label priority: lunar festival, then solar term, then a fixed holiday, then the lunar
        // month name on the first lunar day (with 润 for a leap month), else the lunar day.
        lunar = TextUtils.isEmpty(cl.festival) ? TextUtils.isEmpty(cl.solarTerm) ? TextUtils.isEmpty(lunar) ? cl.day == 1 ? (cl.leapMonth ? "润" : "") + cl.monthName + "月" : cl.dayName : lunar : cl.solarTerm : cl.festival;
        festival = cl.festival;
        solar = cl.solarTerm;
    }

    public CustomDate(int year, int month, int day) {
        // A month of 13 or 0 rolls into the next or previous year. Only one step is handled, so 14
        // or -1 is stored unchanged.
        if (month > 12) {
            year++;
            month = 1;
        } else if (month < 1) {
            year--;
            month = 12;
        }
        this.year = year;
        this.month = month;
        this.day = day;

        String key = String.format("%02d%02d", month, day);
        sFestival = CustomDate.festivals.get(key);

        // Calendar.set is lenient, so a day past the month's end rolls over when KLunar reads the
        // date, while this.day keeps the raw value.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DATE, day);

        com.jalrevia.lunar.LunarDate cl = KLunar.lunarDate(c);
        festival = cl.festival;
        solar = cl.solarTerm;
        lunar = TextUtils.isEmpty(cl.festival) ? TextUtils.isEmpty(cl.solarTerm) ? TextUtils.isEmpty(sFestival) ? cl.day == 1 ? (cl.leapMonth ? "润" : "") + cl.monthName + "月" : cl.dayName : sFestival : cl.solarTerm : cl.festival;
    }

    public CustomDate(Calendar calendar) {
        // Converts the zero-based Calendar.MONTH to the one-based month used here.
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Gives a new object whose label fields are recomputed, so changing the copy leaves the source
     * unchanged.
     */
    protected CustomDate copy() {
        return new CustomDate(year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash use only year, month and day; the label fields are ignored.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomDate that = (CustomDate) o;

        return day == that.day
                && month == that.month
                && year == that.year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public int hashCode() {
        int result = year;
        result = 31 * result + month;
        result = 31 * result + day;
        return result;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
