/*
 * Reads the notification permission fresh on every check, through one lazily made instance. It
 * also opens the system screen where notifications are turned on. Both login and launch open that
 * screen with request code 1005, so a caller can match the result in onActivityResult.
 */
package com.selsavex.zixun

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications, and the way to the system screen where they
 * are turned on (the push rows and the open-push dialog lead there).
 */
class PushLoginHelper {

    /** Whether notifications of the app are on. */
    val isEnabled: Boolean
        get() = NotificationManagerCompat.from(MyApp.getContext()).areNotificationsEnabled()

    companion object {
        private const val REQUEST_PUSH_SETTING = 1005

        @JvmStatic
        val instance: PushLoginHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushLoginHelper() }

        fun isEnabled(): Boolean = instance.isEnabled

        /** Whether the lists drop their push rows (they show while notifications are off). */
        @JvmStatic
        fun shouldShow(): Boolean = instance.isEnabled

        /** Opens the app's notification settings (the app's details screen on old systems). */
        @JvmStatic
        fun openPushSetting(activity: Activity?, requestCode: Int) {
            if (activity == null) {
                return
            }
            // From Android 8.0 (API 26) the app's own notification screen is opened by package
            // name. Older systems get the app details screen, addressed by a package: uri.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            }
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun login(activity: Activity?) = openPushSetting(activity, REQUEST_PUSH_SETTING)

        @JvmStatic
        fun launch(activity: Activity?) = openPushSetting(activity, REQUEST_PUSH_SETTING)
    }
}
