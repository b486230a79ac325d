/*
 * Posts one RefreshLiveTabEvent to EventBus2 on the IntentService worker thread and ends; the
 * intent's contents are never read, so every start does the same thing.
 */
package com.selsavex.zixun;

import android.app.IntentService;
import android.content.Intent;

/**
 * Runs once after the app was updated (the splash screen starts it when the saved version differs):
 * asks for the home's extra tabs again ({@link RefreshLiveTabEvent}), which the splash skipped.
 */
public class VersionUpdateTask extends IntentService {

    public VersionUpdateTask() {
        super("VersionUpdateTask");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        EventBus2.getInstance().post(new RefreshLiveTabEvent());
    }
}
