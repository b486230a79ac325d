/*
 * All three delegate to PhoneHasher; isValidPhone is the same check as isValidMobile, so both
 * accept exactly the same numbers.
 */
package com.selsavex.zixun;

/**
 * The phone-number checks of the reservation forms: whether a number is a mobile number, and the
 * number in the form the reservation requests send it.
 */
public final class AppUtil {

    private AppUtil() {
    }

    public static boolean isValidMobile(String mobile) {
        return PhoneHasher.isValid(mobile);
    }

    public static boolean isValidPhone(String mobile) {
        return isValidMobile(mobile);
    }

    /**
     * The requests get PhoneHasher's hash of the number, not the number as typed.
     */
    public static String encryptMobile(String mobile) {
        return PhoneHasher.hash(mobile);
    }
}
