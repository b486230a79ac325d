package com.selsavex.android.track;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Reports uncaught crashes as a "crash" event and then restarts the app, unless debug is set on
 * the owning JiaTrack.
 */
class JiaExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Read when the class loads, before create() installs this handler, so it holds the handler
     * that was there before.
     */
    private static Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    private final JiaTrack jiaTrack;

    private final Context appContext;

    JiaExceptionHandler(Context context, JiaTrack jiaTrack) {
        this.jiaTrack = jiaTrack;
        appContext = context.getApplicationContext();
    }

    private boolean handleException(Throwable ex) {
        final String errorinfo = getErrorInfo(ex);
        // The tracking call runs on a thread of its own with its own Looper; the caller does not
        // wait for it, and handleCollapse may end the process before it finishes.
        new Thread() {
            public void run() {
                Looper.prepare();
                jiaTrack.getAnalytics().track("crash", new com.segment.analytics.Properties().putValue("message", errorinfo));
                Looper.loop();
            }
        }.start();
        Log.e(ex.toString());
        return false;
    }

    private static String getErrorInfo(Throwable ex) {
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        pw.close();
        return writer.toString();
    }

    /**
     * In debug mode the crash goes to the earlier default handler.
     */
    @Override public void uncaughtException(Thread thread, Throwable ex) {
        if (jiaTrack.isDebug) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            handleException(ex);
            handleCollapse();
        }
    }

	/**
	 * Relaunches the app's launch activity, then ends the process with exit status -1.
	 */
	private void handleCollapse() {
		String path = appContext.getFilesDir().getAbsolutePath();
		try {
			Runtime.getRuntime().exec("rmdir " + path);
		} catch (IOException e) {
			e.printStackTrace();
		}

		Intent mIntent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
		appContext.startActivity(mIntent);
		System.exit(-1);
	}

}
