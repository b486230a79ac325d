package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * Every hook has an empty body, so subclasses override only the results they need.
 */
public abstract class MiPushClientCallback {
    private String category;

    public String getCategory() {
        return this.category;
    }

    /**
     * The params list is raw-typed, so its element type is not checked here.
     */
    public void onCommandResult(String command, long resultCode, String reason, List params) {
    }

    public void onInitializeResult(long resultCode, String reason, String regId) {
    }

    public void onReceiveMessage(MiPushMessage miPushMessage) {
    }

    public void onReceiveMessage(String content, String alias, String topic, boolean isNotified) {
    }

    public void onSubscribeResult(long resultCode, String reason, String topic) {
    }

    public void onUnsubscribeResult(long resultCode, String reason, String topic) {
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
