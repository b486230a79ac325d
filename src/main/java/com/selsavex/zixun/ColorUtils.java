/*
 * Resolves colour resources without a caller-supplied context, using the context AppContext
 * provides.
 */
package com.selsavex.zixun;

import androidx.core.content.ContextCompat;

public class ColorUtils {
    /**
     * The colour of a resource, read through the running app.
     */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getContext(), colorRes);
    }
}
