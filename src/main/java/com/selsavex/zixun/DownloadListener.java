/*
 * DownloadTask posts these on the main thread in this order: pending, then connected with
 * onDownloadStarted, then progress per block, and finally paused with onDownloadPaused,
 * blockComplete with completed, or error. onStatusChanged follows each status change. Empty
 * defaults let a listener override only what it uses.
 */
package com.selsavex.zixun;

/**
 * Hears what a {@link DownloadTask} does. The per-file callbacks (pending to completed or error)
 * are what a screen saving one file listens to; onDownloadStarted, onDownloadPaused and
 * onStatusChanged are what a downloading service listens to. Every callback is optional.
 */
public interface DownloadListener {

    /**
     * In DownloadTask, totalBytes is the content length and can be -1 when the server sends none.
     */
    default void pending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    default void connected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    default void progress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    default void blockComplete(DownloadTask task) {
    }

    default void retry(DownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    default void completed(DownloadTask task) {
    }

    default void paused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    default void error(DownloadTask task, Throwable e) {
    }

    default void warn(DownloadTask task) {
    }

    default void onDownloadStarted(DownloadTask task) {
    }

    default void onDownloadPaused(DownloadTask task) {
    }

    default void onStatusChanged(DownloadTask task) {
    }
}
