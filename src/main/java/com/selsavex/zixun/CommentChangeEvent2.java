/*
 * An event with a fixed pause flag given at construction and a full-screen flag that stays false
 * until setFullScreen is called.
 */
package com.selsavex.zixun;

/**
 * Posted when the comment panel opens (pause true) or closes (pause false), so a playing video can
 * pause and resume; fullScreen tells whether the panel was opened over a full-screen video.
 */
public class CommentChangeEvent2 {

    private final boolean pause;
    private boolean fullScreen;

    public CommentChangeEvent2(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
