/*
 * Normalises price text to two decimal places with BigDecimal.
 */
package com.quavavo.o2o.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Prices as the shop screens show them: two decimals, e.g. "12.5" gives "12.50". */
public final class PriceUtils {

    private PriceUtils() {
    }

    /** The price text with two decimals; text that is no number is given back as it is. */
    public static String formatPrice(String price) {
        try {
            // Spaces are trimmed first, and halves round up: " 3.145" gives "3.15". toPlainString
            // keeps exponent notation out of the result.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return price;
        }
    }
}
