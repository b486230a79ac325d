package com.quavavo.o2o.rc.event;

/**
 * status is one of ST_START, ST_FAILD or ST_SUCCESS.
 */
public class ReloginEvent {
    public static final int ST_START = 0;
    public static final int ST_FAILD = 1;
    public static final int ST_SUCCESS = 2;

    public final int status;

    public ReloginEvent(int status) {
        this.status = status;
    }
}
