/*
 * An immutable event: both fields are final and set once by the constructor, and the getters
 * return the same values as the public fields.
 */
package com.selsavex.zixun;

/**
 * Asks the "me" page to open an agreement page: which one (currentUrl) and for which customer (id).
 */
public class AgreementContentEvent {

    public final String currentUrl;
    public final String id;

    public AgreementContentEvent(String currentUrl, String id) {
        this.currentUrl = currentUrl;
        this.id = id;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getId() {
        return id;
    }
}
