package com.selsavex.zixun.event;

/**
 * Description: 文本事件
 */

public class TextEvent {

    private int mode;
    private String text;

    public String getText() {
        return text;
    }

    /**
     * A text-only event always uses mode 2.
     */
    public TextEvent(String text) {
        this.mode = 2;
        this.text = text;
    }

    /**
     * A mode-only event leaves the text null.
     */
    public TextEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
