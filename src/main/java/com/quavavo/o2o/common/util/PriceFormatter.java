/*
 * Formats amount text to two decimals in one stateless static method.
 */
package com.quavavo.o2o.common.util;

import java.util.Locale;

/**
 * Amounts as the order screens show them, with two decimals: "12.5" gives "12.50"; text that is no
 * number stays as it is.
 */
public class PriceFormatter {
    public static String format(String amount) {
        try {
            // Locale.CHINA keeps '.' as the decimal point whatever the device locale is.
            return String.format(Locale.CHINA, "%.2f", Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            // A null amount makes parseDouble throw, and it ends here as an empty string.
            return amount == null ? "" : amount;
        }
    }
}
