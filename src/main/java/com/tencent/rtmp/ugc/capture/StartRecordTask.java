package com.tencent.rtmp.ugc.capture;

import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.rtmp.TXLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sets up file names and the muxer on the work thread. Recording state and pause time are reset
 * first.
 */
final class StartRecordTask implements Runnable {
    final UgcRecorder recorder;

    StartRecordTask(UgcRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        this.recorder.pauseIntervalUs = 0;
        this.recorder.paused = false;
        this.recorder.startTimeUs = System.nanoTime() / 1000;
        this.recorder.recording = false;

        try {
            // Whole seconds with "000" appended give a millisecond value truncated to the second,
            // so two starts in the same second produce the same file names.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000) + "000";

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String strMSTime = simpleDateFormat.format(new Date(Long.valueOf(timestamp).longValue()));


            String path;
            // Files go to the external Movies directory when it is mounted or not removable, and
            // otherwise to internal storage.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                path = this.recorder.appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath();
            } else {
                path = this.recorder.appContext.getFilesDir().getPath();
            }

            // The video and cover share one base name, TXUGC_yyyyMMdd_HHmmss, with .mp4 and .jpg.
            this.recorder.outputPath = new File(path, String.format("TXUGC_%s.mp4", new Object[]{strMSTime})).getAbsolutePath();

            this.recorder.coverPath = new File(path, String.format("TXUGC_%s.jpg", new Object[]{strMSTime})).getAbsolutePath();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        try {
            this.recorder.createMuxer();
            this.recorder.muxer.start();
            this.recorder.lastFrameTimeUs = 0;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);

            TXLog.e("TXUGCRecord", "record: start muxier error");
        }
    }
}
