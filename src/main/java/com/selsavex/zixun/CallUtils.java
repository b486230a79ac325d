/*
 * ACTION_DIAL only fills the number in for the user to place, so no call permission is needed. A
 * null activity or an empty number does nothing.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Puts a phone number in the device's dialer. */
public final class CallUtils {

    private CallUtils() {
    }

    public static void call(Activity activity, String phone) {
        if (activity != null && !TextUtils.isEmpty(phone)) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
