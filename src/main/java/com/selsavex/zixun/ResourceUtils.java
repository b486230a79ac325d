/*
 * Reads strings and colours without a caller-supplied context, using the one AppContext.getContext
 * returns. The format overload fills formatArgs as String.format would, so "%d items" with 3 gives
 * "3 items".
 */
package com.selsavex.zixun;

import androidx.core.content.ContextCompat;

/** Strings and colours of the app's resources, read through the application context. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return AppContext.getContext().getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getContext(), colorRes);
    }
}
