package com.quavavo.o2o.a.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private static final SimpleDateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * A new formatter is built on every call because SimpleDateFormat is not thread-safe.
     */
    public static String format2(String specified, Date date){
        SimpleDateFormat format = new SimpleDateFormat(specified);
        return format.format(date);
    }
}
