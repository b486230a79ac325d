package com.quavavo.o2o.rc.event;

/**
 * Result of a leave attempt for one user in one group.
 */
public class LeaveGroupEvent {
    public final String uid;
    public final String gid;
    public final boolean success;

    public LeaveGroupEvent(String uid, String gid, boolean success) {
        this.gid = gid;
        this.uid = uid;
        this.success = success;
    }

}
