/*
 * Hands the collection sync to BackgroundTaskService with the application context, not the
 * activity, and finishes in the same onCreate, so no content view is ever set.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.os.Bundle;

import com.selsavex.zixun.service.BackgroundTaskService;
import com.selsavex.zixun.task.CollectSyncTask;

/**
 * Brings this device's copy of a newly signed-in account's data up to date (its collections), then
 * closes; it shows nothing of its own.
 */
public class UserSyncActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackgroundTaskService.startTask(getApplicationContext(), CollectSyncTask.class, null);
        finish();
    }
}
