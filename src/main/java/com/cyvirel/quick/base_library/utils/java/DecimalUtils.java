package com.cyvirel.quick.base_library.utils.java;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class DecimalUtils {

    public enum DecimalFormatEnum {

        /**
         * Pattern ",##0.00" with Locale.US always gives two decimals and a comma every three
         * integer digits, e.g. 1234.5 becomes "1,234.50".
         */
        FORMAT_1(",##0.00", Locale.US),
        /**
         * Pattern ",###" drops the fraction and groups by three with Locale.US, e.g. 1234567
         * becomes "1,234,567".
         */
        FORMAT_2(",###", Locale.US);

        private String mFormat;
        private Locale mLocal;

        DecimalFormatEnum(String format, Locale local) {
            mFormat = format;
            mLocal = local;
        }

        public String getFormat() {
            return mFormat;
        }

        public Locale getLocal() {
            return mLocal;
        }

        /**
         * Enum constants are shared, so these setters change the pattern and locale for every
         * caller in the process.
         */
        public void setFormat(String format) {
            mFormat = format;
        }

        public void setLocal(Locale local) {
            mLocal = local;
        }
    }

    /**
     * format decimal in string
     *
     * @param change float or int
     * @param format decimalFormat
     * @return formated string
     */
    public static String formatDecimal(Object change, DecimalFormatEnum format) {

        // Any failure, such as a null enum or an argument DecimalFormat cannot format, returns the
        // literal "error" and never throws.
        try {
            final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(format.getLocal());
            final DecimalFormat decimalFormat = new DecimalFormat(format.getFormat(), symbols);
            return decimalFormat.format(change);
        } catch (Exception e) {
            // ignore
        }
        return "error";
    }


}
