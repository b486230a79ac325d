package com.selsavex.zixun;

/**
 * Posted when the comment panel opens (pause true) or closes (pause false), so a playing video can
 * pause and resume.
 */
public class CommentChangeEvent2 {

    private final boolean pause;

    public CommentChangeEvent2(boolean pause) {
        this.pause = pause;
    }

    public boolean isPause() {
        return pause;
    }
}
