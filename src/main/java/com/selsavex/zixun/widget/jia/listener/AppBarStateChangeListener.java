/*
 * Declares only the three-value State enum; the class has no methods or fields for tracking an app
 * bar itself.
 */
package com.selsavex.zixun.widget.jia.listener;

/**
 * States of a collapsing app bar: fully expanded, fully collapsed, or in between (IDLE).
 */
public abstract class AppBarStateChangeListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
