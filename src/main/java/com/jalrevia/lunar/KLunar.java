package com.jalrevia.lunar;

import android.icu.util.ChineseCalendar;
import android.icu.util.TimeZone;

import java.util.Calendar;

/**
 * Gregorian date to Chinese lunisolar date. Months, leap months and month lengths come from the
 * platform's ChineseCalendar; the solar terms from the sun's apparent longitude (Meeus,
 * Astronomical Algorithms ch. 25), on China time (UTC+8) as the calendar counts days.
 */
public class KLunar {
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** The 24 solar terms by the sun's longitude / 15°, from 春分 at 0°. */
    private static final String[] TERMS = {"春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑",
            "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒",
            "大寒", "立春", "雨水", "惊蛰"};
    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");

    /** The lunar date of the calendar's year, month and day. */
    public static LunarDate lunarDate(Calendar calendar) {
        return lunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The lunar date of a Gregorian day; month is one-based. */
    public static LunarDate lunarDate(int year, int month, int day) {
        java.util.GregorianCalendar noon = new java.util.GregorianCalendar(java.util.TimeZone.getTimeZone("GMT+08:00"));
        noon.clear();
        noon.set(year, month - 1, day, 12, 0, 0);

        ChineseCalendar cc = new ChineseCalendar(CHINA);
        cc.setTimeInMillis(noon.getTimeInMillis());

        LunarDate lunar = new LunarDate();
        lunar.day = cc.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.leapMonth = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int monthIndex = cc.get(ChineseCalendar.MONTH);
        int cycleYear = cc.get(ChineseCalendar.YEAR) - 1;
        lunar.yearStem = STEMS[cycleYear % 10];
        lunar.yearBranch = BRANCHES[cycleYear % 12];
        lunar.animal = ANIMALS[cycleYear % 12];
        lunar.monthName = MONTHS[monthIndex];
        lunar.dayName = dayName(lunar.day);
        lunar.monthLength = cc.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
        lunar.solarTerm = solarTerm(year, month, day);
        lunar.festival = festival(monthIndex + 1, lunar.day, lunar.leapMonth, lunar.monthLength);
        return lunar;
    }

    private static String dayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return DAY_TENS[day / 10] + DAY_UNITS[day % 10];
    }

    private static String festival(int month, int day, boolean leap, int monthLength) {
        if (leap) return "";
        if (month == 1 && day == 1) return "春节";
        if (month == 1 && day == 15) return "元宵节";
        if (month == 5 && day == 5) return "端午节";
        if (month == 7 && day == 7) return "七夕";
        if (month == 7 && day == 15) return "中元节";
        if (month == 8 && day == 15) return "中秋节";
        if (month == 9 && day == 9) return "重阳节";
        if (month == 12 && day == 8) return "腊八节";
        if (month == 12 && day == monthLength) return "除夕";
        return "";
    }

    /** The term whose longitude the sun reaches during this day (China time), or "". */
    private static String solarTerm(int year, int month, int day) {
        double start = julianDay(year, month, day) - 8 / 24.0;
        int before = (int) Math.floor(sunLongitude(start) / 15);
        int after = (int) Math.floor(sunLongitude(start + 1) / 15);
        return before == after ? "" : TERMS[after % 24];
    }

    /** Julian day of 0h UT of a Gregorian date. */
    private static double julianDay(int year, int month, int day) {
        if (month <= 2) {
            year--;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** Apparent geocentric longitude of the sun in degrees, 0 to 360. */
    private static double sunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lambda = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        lambda %= 360;
        return lambda < 0 ? lambda + 360 : lambda;
    }
}
