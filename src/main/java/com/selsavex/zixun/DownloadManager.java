/*
 * A single eager instance receives finished tasks; onTaskFinished hands a completed package file
 * to whichever app handles the package archive type.
 */
package com.selsavex.zixun;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Takes the finished downloads of the app's upgrade: a finished package goes to the system's
 * installer.
 */
public final class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void onTaskFinished(DownloadTask task) {
        File file = new File(task.getPath());
        // Paused, failed or pending tasks are ignored, as is a path that is missing or a
        // directory.
        if (task.getStatus() != DownloadTask.COMPLETED || !file.isFile()) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(install);
    }
}
