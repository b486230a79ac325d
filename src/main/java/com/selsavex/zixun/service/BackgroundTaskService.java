/*
 * A thin wrapper over the o2o BackgroundTaskService. startTask passes the task's class and extras
 * to its scheduleTask, and BackgroundTask adapts that service's run callback to execute.
 */
package com.selsavex.zixun.service;

import android.content.Context;
import android.os.Bundle;

/**
 * Runs a task off the main thread in the app's background task service
 * ({@link com.quavavo.o2o.service.BackgroundTaskService}, which makes the task from its class and
 * runs it with the extras given).
 */
public final class BackgroundTaskService {

    private BackgroundTaskService() {
    }

    /** A task the service can run; it needs a public no-argument constructor. */
    public interface BackgroundTask extends com.quavavo.o2o.service.BackgroundTaskService.BTSRunnable {
        void execute(Context context, Bundle extra);

        /**
         * Forwards the service's run to execute, so an implementer writes only execute.
         */
        @Override
        default void run(Context context, Bundle extra) {
            execute(context, extra);
        }
    }

    /**
     * The class, not an instance, is handed over, so anything the task needs must travel in extra.
     */
    public static <T extends BackgroundTask> void startTask(Context context, Class<T> task, Bundle extra) {
        com.quavavo.o2o.service.BackgroundTaskService.scheduleTask(context, task, extra);
    }
}
