/*
 * start posts pending and runs download on a new daemon thread, which streams the response into
 * the file and posts every report to the main looper through one Handler. Because all posts go
 * through that Handler in order, listeners see each progress before the final status. Status is
 * written only inside status(), on the main thread; pause only sets a flag that the worker reads
 * after each block. The task keeps no offset, so another start downloads from byte 0 again.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One file to download from a URL to a path, on its own thread; its listener hears each step on
 * the main thread. Status: {@link #PENDING}, {@link #STARTED}, {@link #PAUSED},
 * {@link #COMPLETED}, {@link #ERROR}.
 */
public class DownloadTask {

    public static final int PENDING = 0;
    public static final int STARTED = 1;
    public static final int PAUSED = 2;
    public static final int COMPLETED = 3;
    public static final int ERROR = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String mUrl;
    private String mPath;
    /**
     * Starts as a listener that ignores every call, so a task without setListener still runs.
     */
    private DownloadListener mListener = new DownloadListener() {
    };
    /**
     * Volatile so any thread calling getStatus sees the main thread's last write.
     */
    private volatile int mStatus = PENDING;
    /**
     * Written by the caller's thread and read by the worker after each block.
     */
    private volatile boolean mPaused;

    DownloadTask(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getPath() {
        return mPath;
    }

    public DownloadTask setPath(String path) {
        mPath = path;
        return this;
    }

    public DownloadTask setListener(DownloadListener listener) {
        mListener = listener;
        return this;
    }

    public int getStatus() {
        return mStatus;
    }

    /** Stops the download after the block it is writing; the file stays as far as it came. */
    public void pause() {
        mPaused = true;
    }

    public void start() {
        mPaused = false;
        // Pending always reports 0 of 0; nothing is known until the connection answers.
        MAIN.post(() -> mListener.pending(this, 0, 0));
        Thread thread = new Thread(this::download, "DownloadTask");
        thread.setDaemon(true);
        thread.start();
    }

    private void download() {
        int soFar = 0;
        int total = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Any code but 200, such as 404, ends as ERROR through the catch below.
                throw new IOException("HTTP " + code + " for " + mUrl);
            }
            // getContentLength is -1 when the server gives no length, and listeners then get -1 as
            // the total.
            total = connection.getContentLength();
            final int length = total;
            status(STARTED, () -> {
                mListener.connected(this, connection.getHeaderField("ETag"), false, 0, length);
                mListener.onDownloadStarted(this);
            });
            File file = new File(mPath);
            if (file.getParentFile() != null) {
                // Missing folders of the path are made; a null path fails at new File and ends as
                // ERROR.
                file.getParentFile().mkdirs();
            }
            // The file is opened fresh, not appended, so older bytes at the path are overwritten.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] block = new byte[8192];
                int read;
                while ((read = in.read(block)) != -1) {
                    out.write(block, 0, read);
                    soFar += read;
                    // The flag is read only after a block is written, so pause takes effect at
                    // most 8192 bytes later, and those bytes stay in the file.
                    if (mPaused) {
                        final int kept = soFar;
                        status(PAUSED, () -> {
                            mListener.paused(this, kept, length);
                            mListener.onDownloadPaused(this);
                        });
                        return;
                    }
                    final int now = soFar;
                    // Example: a 20000-byte file read in full blocks reports 8192, 16384, then
                    // 20000.
                    MAIN.post(() -> mListener.progress(this, now, length));
                }
            }
            status(COMPLETED, () -> {
                mListener.blockComplete(this);
                mListener.completed(this);
            });
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught as well, so a bad path also reaches the listener as an
            // error.
            status(ERROR, () -> mListener.error(this, e));
        }
    }

    /** The status changes on the main thread, so each callback sees the status of its own step. */
    private void status(int status, Runnable report) {
        // The status is set just before its reports run, and onStatusChanged always comes last.
        MAIN.post(() -> {
            mStatus = status;
            report.run();
            mListener.onStatusChanged(this);
        });
    }
}
