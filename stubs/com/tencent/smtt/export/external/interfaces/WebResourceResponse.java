package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;
import java.util.Map;

/** Stand-in for the Tencent X5 (TBS) SDK's response holder; the stand-in WebView copies the system WebView's response into it. */
public class WebResourceResponse {
    private String mimeType;
    private String encoding;
    private int statusCode;
    private String reasonPhrase;
    private Map<String, String> responseHeaders;
    private InputStream data;

    public WebResourceResponse() {
    }

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public WebResourceResponse(String mimeType, String encoding, int statusCode, String reasonPhrase,
                               Map<String, String> responseHeaders, InputStream data) {
        this(mimeType, encoding, data);
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.responseHeaders = responseHeaders;
    }

    public String getMimeType() { return mimeType; }

    public String getEncoding() { return encoding; }

    public int getStatusCode() { return statusCode; }

    public String getReasonPhrase() { return reasonPhrase; }

    public Map<String, String> getResponseHeaders() { return responseHeaders; }

    public InputStream getData() { return data; }
}
