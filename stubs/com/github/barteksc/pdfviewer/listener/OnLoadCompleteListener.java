package com.github.barteksc.pdfviewer.listener;

/** Stand-in for AndroidPdfViewer's load-complete callback. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
