package com.selsavex.zixun.event;

/**
 * Keyboard visibility event; show stays false unless set within the package.
 */
public class KeyBoardEvent {

    boolean show;

    public KeyBoardEvent() {
    }

    @Override
    public String toString() {
        return "KeyBoardEvent{" +
                "show=" + show +
                '}';
    }
}
