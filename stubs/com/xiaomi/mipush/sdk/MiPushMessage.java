package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): a pushed message. */
public class MiPushMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
