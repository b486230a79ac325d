package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer's error callback. */
public interface OnErrorListener {
    void onError(Throwable t);
}
