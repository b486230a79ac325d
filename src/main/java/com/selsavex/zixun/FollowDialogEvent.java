/*
 * A bus event carrying the follow dialog's answer.
 */
package com.selsavex.zixun;

/**
 * The answer of the follow dialog shown when leaving a live room: 1 follow, 2 leave.
 */
public class FollowDialogEvent {
    public final int type;

    public FollowDialogEvent(int type) {
        this.type = type;
    }
}
