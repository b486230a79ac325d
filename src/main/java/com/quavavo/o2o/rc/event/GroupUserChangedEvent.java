package com.quavavo.o2o.rc.event;

/**
 * Result of a group membership change; type is one of the TYPE_* codes.
 */
public class GroupUserChangedEvent {
    public static final int TYPE_LEAVE = 0x01;
    public static final int TYPE_BLACK = 0x02;
    public static final int TYPE_REMOVE = 0x03;

    public final String gid;
    public final int type;
    public final boolean success;
    /**
     * Users affected by the change, passed through without copying.
     */
    public final String[] uids;

    public GroupUserChangedEvent(String gid, int type, boolean success, String[] uids) {
        this.gid = gid;
        this.type = type;
        this.success = success;
        this.uids = uids;
    }
}
