/*
 * A singleton that makes a new DownloadTask for each URL; it keeps no tasks itself.
 */
package com.selsavex.zixun;

/** Makes the download tasks of files at URLs. */
public final class FileDownloader {

    private static final FileDownloader INSTANCE = new FileDownloader();

    private FileDownloader() {
    }

    public static FileDownloader getInstance() {
        return INSTANCE;
    }

    public DownloadTask create(String url) {
        // Each call gives a separate task, even for the same URL.
        return new DownloadTask(url);
    }
}
