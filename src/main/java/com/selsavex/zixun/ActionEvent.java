/*
 * Immutable event holding one action code, which receivers compare with ACTION_CLOSE or
 * ACTION_FINISH. The constructor accepts any int without checking it.
 */
package com.selsavex.zixun;

/**
 * Asks the screens of the video posting flow to act: close (ACTION_CLOSE) or finish the flow
 * (ACTION_FINISH).
 */
public class ActionEvent {

    public static final int ACTION_CLOSE = 1;
    public static final int ACTION_FINISH = 2;

    private final int action;

    public ActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
