package com.cyvirel.quick.ui.rxjava;

/**
 * Events published by the base fragments, listed in lifecycle order.
 */
public enum ActivityLifeCycleEvent {

    ATTACH,
    CREATE,
    CREATEVIEW,
    ACTIVITYCREATED,
    START,
    RESTORE,
    RESUME,
    SAVESTATE,
    PAUSE,
    STOP,
    RESTART,
    DESTORYVIEW,
    DESTROY,
    DETACH;

}
