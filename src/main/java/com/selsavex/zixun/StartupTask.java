/*
 * A BackgroundTaskService task whose execute creates a fresh AdTask on every run and passes it the
 * same context and extras.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Bundle;

import com.selsavex.zixun.service.BackgroundTaskService;
import com.selsavex.zixun.task.AdTask;

/** The splash's background work: fetches the launch ad and saves its picture for the next start. */
public class StartupTask implements BackgroundTaskService.BackgroundTask {

    @Override
    public void execute(Context context, Bundle extra) {
        new AdTask().execute(context, extra);
    }
}
