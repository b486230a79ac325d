package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Xiaomi MiPush SDK's received message (device/server push SDK, not on Maven Central); the stand-in never receives one. */
public class MiPushMessage implements Serializable {
    private String messageId;
    private String content;
    private String title;
    private String description;
    private boolean notified;
    private Map<String, String> extra = new HashMap<>();

    public String getMessageId() { return messageId; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public boolean isNotified() { return notified; }

    public Map<String, String> getExtra() { return extra; }
}
