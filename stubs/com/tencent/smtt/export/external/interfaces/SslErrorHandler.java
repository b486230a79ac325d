package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the Tencent X5 (TBS) SDK's SSL error handler; the stand-in WebView hands on the system WebView's handler. */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
