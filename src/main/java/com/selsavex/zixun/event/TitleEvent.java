package com.selsavex.zixun.event;

/**
 * Description: 标题事件
 */

public class TitleEvent {
    /**
     * Event carrying a new title string.
     */
    private String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
