/*
 * Serializable key and value pair; put overwrites both parts and returns the same instance, so
 * calls can be chained.
 */
package com.selsavex.zxpt.user.ui.widget.webview;

import java.io.Serializable;

public class Header implements Serializable {

    private String mKey;
    private String mValue;

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    public Header put(String key, String value) {
        mKey = key;
        mValue = value;
        return this;
    }
}
