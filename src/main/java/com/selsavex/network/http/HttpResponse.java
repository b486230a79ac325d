package com.selsavex.network.http;

import java.util.ArrayList;

/**
 * Holds one parsed reply: its status line, headers in the order they were added, and an optional
 * body entity.
 */
public class HttpResponse {
    private StatusLine statusLine;
    private ArrayList<Header> allHeaders;
    private HttpEntity entity;

    public HttpResponse(StatusLine responseStatus) {
        this.statusLine = responseStatus;
        // Headers start empty, so getAllHeaders never returns null before any addHeader call.
        allHeaders = new ArrayList<>();
    }

    public StatusLine getStatusLine() {
        return statusLine;
    }

    public HttpEntity getEntity() {
        return entity;
    }

    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }

    public void addHeader(Header header) {
        allHeaders.add(header);
    }

    public Header[] getAllHeaders() {
        // Returns a new array each call, so callers changing it leave the stored list untouched.
        return allHeaders.toArray(new Header[allHeaders.size()]);
    }


}
