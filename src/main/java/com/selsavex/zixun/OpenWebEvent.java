package com.selsavex.zixun;

/**
 * Asks the page that hears it to open a web page.
 */
public class OpenWebEvent {

    private final String webUrl;

    public OpenWebEvent(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
