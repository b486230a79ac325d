package com.quavavo.o2o.rc.event;

/**
 * Result of a join attempt; code and data are carried as given, alongside success.
 */
public class JoinGroupEvent {
    public final String uid;
    public final String gid;
    public final String data;
    public final int code;
    public final boolean success;

    public JoinGroupEvent(String uid, String gid, String data, int code, boolean success) {
        this.uid = uid;
        this.code = code;
        this.gid = gid;
        this.data = data;
        this.success = success;
    }
}
