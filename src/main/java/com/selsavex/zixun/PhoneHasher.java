/*
 * Every entry point returns the same normalized digit string; null or empty input gives an empty
 * string.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

/**
 * A phone number in the form the servers take and the forms show: digits only, without the
 * country code 86.
 */
public final class PhoneHasher {

    private PhoneHasher() {
    }

    public static String normalize(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String digits = phone.replaceAll("\\D", "");
        // Only a 13-digit string starting with 86 loses those two digits: "+86 139 0000 0000"
        // becomes 8613900000000 and then 13900000000, while an 11-digit number starting with 86 is
        // kept as it is.
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** The number as a request sends it. */
    public static String hash(String phone) {
        return normalize(phone);
    }

    /** The number as a form shows it. */
    public static String encode(String phone) {
        return normalize(phone);
    }

    public static boolean isValid(String phone) {
        return JsonUtils.isValidPhone(normalize(phone));
    }
}
