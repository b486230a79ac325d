package com.jalrevia.lunar;

/**
 * One day of the Chinese lunisolar calendar, as KLunar gives it: the lunar day and month, the
 * cyclical year, the solar term and the lunar festival that fall on it.
 */
public class a {
    /** Day of the lunar month, 1 to 30. */
    public int a;
    /** True in a leap (intercalary) month. */
    public boolean c;
    /** Heavenly stem of the lunar year, e.g. 甲. */
    public String d;
    /** Earthly branch of the lunar year, e.g. 辰. */
    public String e;
    /** Zodiac animal of the lunar year, e.g. 龙. */
    public String f;
    /** The solar term that begins on this day, or "". */
    public String g = "";
    /** Name of the lunar day, e.g. 初一, 十五, 廿三. */
    public String h;
    /** Name of the lunar month without 月, e.g. 正, 二, 冬, 腊. */
    public String i;
    /** The lunar festival of this day, or "". */
    public String j = "";
    /** Length of this lunar month in days, 29 or 30. */
    public int k;
}
