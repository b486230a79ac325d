package com.selsavex.zixun.event;

/**
 * Description: 弹出窗事件
 */

public class PopWindowEvent {

    /**
     * Public and mutable, so any caller can change this default.
     */
    public static int DEFAULT_TYPE = 1;

    public int type;

    public int getType() {
        return type;
    }

    public PopWindowEvent(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PopWindowEvent{" +
                "type=" + type +
                '}';
    }
}
