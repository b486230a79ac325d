package com.selsavex.zxpt.user.service;

import android.app.IntentService;
import android.content.Intent;

import com.selsavex.zixun.DownloadListener;
import com.selsavex.zixun.DownloadManager;
import com.selsavex.zixun.DownloadTask;

public class UpgradeDownloadService extends IntentService implements DownloadListener {

    public UpgradeDownloadService() {
        super("UpgradeDownloadService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

    }

    @Override
    public void onDownloadStarted(DownloadTask downloadTask) {

    }

    @Override
    public void onDownloadPaused(DownloadTask downloadTask) {

    }

    @Override
    public void onStatusChanged(DownloadTask downloadTask) {
        // Only status 3 hands the task back to DownloadManager; every other status change is
        // ignored.
        if (downloadTask.getStatus() == 3)
        {
            DownloadManager.getInstance().onTaskFinished(downloadTask);
        }
    }
}
