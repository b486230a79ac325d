/*
 * A Handler bound to the thread that creates it, keeping only a weak reference to the preview
 * screen. get() on that reference yields null once the screen has been collected, so any code
 * reading it must check for null first.
 */
package com.quavavo.o2o.ui.common;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * The case preview's handler; it holds the screen weakly so that a closed preview can go while a
 * message for it still waits. The screen sends it no message of its own.
 */
final class PreviewHandler extends Handler {
    final WeakReference<CompanyCasePreviewActivity> activity;

    PreviewHandler(CompanyCasePreviewActivity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
