/*
 * Asks the system through the application context, so callers need no context of their own.
 */
package com.selsavex.zixun;

import androidx.core.app.NotificationManagerCompat;

/** Whether the user lets the app show notifications. */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isEnabled() {
        return NotificationManagerCompat.from(MyApp.getAppContext()).areNotificationsEnabled();
    }
}
