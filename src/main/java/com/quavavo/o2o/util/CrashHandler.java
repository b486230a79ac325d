package com.quavavo.o2o.util;

import android.content.Context;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.model.LogEntity;
import com.quavavo.o2o.service.LogService;

import java.util.Date;

/**
 * Records an uncaught exception as a "CRASH" LogEntity and sends it. It then passes the exception
 * on to the handler that was installed before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final static String TAG = "CrashHandler";

    private final Thread.UncaughtExceptionHandler handler;

    public CrashHandler(Thread.UncaughtExceptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, ex.getMessage(), ex);
        Context context = CrashApplication.getInstance().getApplicationContext();
        LogEntity log = new LogEntity();
        log.type = "CRASH";
        log.startTime = new Date();
        log.endTime = new Date();
        log.timeSpan = log.startTime.getTime() - log.endTime.getTime();
        log.description = com.quavavo.o2o.common.log.Log.getStackTraceString(ex);
        log.startTime = new Date();
        log.networkType = NetUtil.getNetworkType(context);
        LogService.sendLog(context, log);
        // Handing on to the previous handler keeps the platform's normal crash handling, which
        // ends the process. Without it the crashed thread would just die silently.
        if (handler != null) {
            handler.uncaughtException(thread, ex);
        }
    }

    /**
     * Wraps whatever default handler is current. Calling this twice chains two CrashHandlers, so
     * each crash is logged twice.
     */
    public static void setDefaultUncaughtExceptionHandler() {
        CrashHandler crashHandler = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }


}
