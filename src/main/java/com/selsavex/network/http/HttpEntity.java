/*
 * Holds the body stream of a reply and its meta data, each filled by a setter.
 */
package com.selsavex.network.http;

import java.io.InputStream;

/**
 * The body of a reply: its stream, length, encoding and content type.
 */
public class HttpEntity {
    /**
     * Null until set.
     */
    private InputStream content;
    /**
     * -1 until a length is set, meaning the length is not known.
     */
    private long contentLength = -1;
    /**
     * Null until set, as is contentType.
     */
    private String contentEncoding;
    private String contentType;

    public InputStream getContent() {
        return content;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
