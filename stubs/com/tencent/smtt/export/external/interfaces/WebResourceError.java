package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the Tencent X5 (TBS) SDK's load error; the stand-in WebView hands on the system WebView's error. */
public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
