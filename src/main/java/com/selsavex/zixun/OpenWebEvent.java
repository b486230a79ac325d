/*
 * Immutable event carrying one url; getUrl and getWebUrl return the same value.
 */
package com.selsavex.zixun;

/** Asks the app to open a web page. */
public class OpenWebEvent {

    private final String url;

    public OpenWebEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getWebUrl() {
        return url;
    }
}
