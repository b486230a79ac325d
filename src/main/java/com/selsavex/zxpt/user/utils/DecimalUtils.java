package com.selsavex.zxpt.user.utils;

import java.text.DecimalFormat;

public final class DecimalUtils {
    public static String format2(Object obj, DecimalFormatEnum decimalEnum) {
        DecimalFormat df = new DecimalFormat(decimalEnum.getFormat());
        return df.format(obj);
    }

    /**
     * Zero returns "0" rather than "0.00". Any formatting exception yields the literal "error"
     * instead of propagating.
     */
    public static String formatDouble(double d) {
        try {
            if (d == 0) {
                return "0";
            }
            return format2(d, DecimalFormatEnum.FORMAT_2);
        } catch (Exception e) {
            return "error";
        }
    }

    /**
     * Each constant wraps a DecimalFormat pattern; FORMAT_1 adds thousands grouping, so 1234.5
     * becomes "1,234.50".
     */
    public enum DecimalFormatEnum {
        FORMAT_1(",###.00"),
        FORMAT_2("0.00");

        private String mFormat;

        DecimalFormatEnum(String format) {
            mFormat = format;
        }

        public String getFormat() {
            return mFormat;
        }
    }
}
