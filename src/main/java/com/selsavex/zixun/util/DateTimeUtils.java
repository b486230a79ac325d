/*
 * Small formatting helpers built on SimpleDateFormat and Calendar in the default time zone. Each
 * formatting call creates its own formatter.
 */
package com.selsavex.zixun.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    final static private SimpleDateFormat dateTimeFormat = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

    public static String formatTimestamp(long timestamp, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(timestamp);
    }

    /**
     * Not zero-padded: the 7th of the month gives "7".
     */
    public static String getCurrentDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(day);

    }

    public static String getTodayDateKey() {
        return formatTimestamp(System.currentTimeMillis(),"yyyyMMdd");
    }


    public static String formatMinutesSeconds(long milSeconds) {
        return formatTimestamp(milSeconds, "mm:ss");
    }

    public static String formatDate(String pattern, Date date, Locale locale) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        return simpleDateFormat.format(date);
    }

    /**
     * duration is in seconds. For example, 3725 gives hour=1, sec=125, mi=2 and sec2=5, so
     * "01:02:05". 125 gives hour 0, which drops the hour part, so "02:05". Each field is
     * zero-padded to at least two digits.
     */
    public static String formatDuration(long duration) {
        long sec = duration % 3600;
        long hour = duration / 3600;
        long mi = sec / 60;
        long sec2 = sec % 60;
        String soir = "00";
        if (hour < 10) {
            soir = "0" + hour;
        } else {
            soir = hour + "";
        }

        String m = "00";
        if (mi < 10) {
            m = "0" + mi;
        } else {
            m = mi + "";
        }
        String s = "00";
        if (sec2 < 10) {
            s = "0" + sec2;
        } else {
            s = sec2 + "";
        }

        if (soir.equals("00")) {
            return m + ":" + s;
        } else {
            return soir + ":" + m + ":" + s;
        }
    }
}
