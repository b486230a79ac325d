/*
 * Exposes the platform's lookup from a locale to a layout direction, so views can mirror
 * themselves for right-to-left text.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Locale helpers for layout.
 */
public class LocaleUtils {

    /** View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL for text of the locale. */
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
