/*
 * Opens only the store intent, as a new task so any Context works; when no store app can take it,
 * a toast says so and nothing else opens.
 */
package com.selsavex.zixun;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Takes the user to the app's page in the app store, where the new version is installed.
 */
public final class AppUpdater {

    private AppUpdater() {
    }

    public static void update(Context context) {
        // The context must not be null, since its package name is read at once.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils3.show("未找到应用商店");
        }
    }
}
