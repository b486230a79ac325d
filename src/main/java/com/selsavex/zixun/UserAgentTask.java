/*
 * A background task that stores the user agent handed over in its bundle. With no bundle, no UA
 * entry or an empty one, it returns without writing, so a stored agent is never replaced by
 * nothing.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.selsavex.zixun.service.BackgroundTaskService;

/** Keeps the web view's user agent the splash read (extra "UA"), which the app's requests send. */
public class UserAgentTask implements BackgroundTaskService.BackgroundTask {

    @Override
    public void execute(Context context, Bundle extra) {
        String userAgent = extra == null ? null : extra.getString("UA");
        if (!TextUtils.isEmpty(userAgent)) {
            UserManager.saveUserAgent(userAgent);
        }
    }
}
