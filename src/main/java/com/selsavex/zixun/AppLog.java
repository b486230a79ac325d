/*
 * write is synchronized so lines from different threads do not interleave in the file; each
 * message also goes to logcat at error level first.
 */
package com.selsavex.zixun;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The app's log file: appends a time-stamped line to files/log/app.log. */
public final class AppLog {

    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static synchronized void write(String message) {
        Log.e(TAG, message);
        try {
            File dir = new File(AppContext.getContext().getFilesDir(), "log");
            // If the folder is missing and can't be made, only the logcat line is kept.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return;
            }
            // Opened in append mode and closed after each line, so earlier lines stay and each
            // write reaches the file.
            try (Writer out = new FileWriter(new File(dir, "app.log"), true)) {
                out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + message + "\n");
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "log file not written", e);
        }
    }
}
