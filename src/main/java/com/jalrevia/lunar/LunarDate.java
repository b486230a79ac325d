package com.jalrevia.lunar;

/**
 * One day of the Chinese lunisolar calendar, as KLunar gives it: the lunar day and month, the
 * cyclical year, the solar term and the lunar festival that fall on it.
 */
public class LunarDate {
    /** Day of the lunar month, 1 to 30. */
    public int day;
    /** True in a leap (intercalary) month. */
    public boolean leapMonth;
    /** Heavenly stem of the lunar year, e.g. 甲. */
    public String yearStem;
    /** Earthly branch of the lunar year, e.g. 辰. */
    public String yearBranch;
    /** Zodiac animal of the lunar year, e.g. 龙. */
    public String animal;
    /** The solar term that begins on this day, or "". */
    public String solarTerm = "";
    /** Name of the lunar day, e.g. 初一, 十五, 廿三. */
    public String dayName;
    /** Name of the lunar month without 月, e.g. 正, 二, 冬, 腊. */
    public String monthName;
    /** The lunar festival of this day, or "". */
    public String festival = "";
    /** Length of this lunar month in days, 29 or 30. */
    public int monthLength;
}
