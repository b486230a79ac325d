package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

/** Stand-in for the Tencent X5 (TBS) SDK's SSL error interface; the stand-in WebView hands on the system WebView's error. */
public interface SslError {
    SslCertificate getCertificate();

    int getPrimaryError();

    String getUrl();
}
