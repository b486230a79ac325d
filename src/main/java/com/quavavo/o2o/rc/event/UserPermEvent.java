package com.quavavo.o2o.rc.event;

/**
 * perm is set only by the second constructor; the first always leaves it null.
 */
public class UserPermEvent {
    public final String uid;
    public final String gid;
    public final boolean success;
    public final String perm;

    public UserPermEvent(String uid, String gid, boolean success)
    {
        this.uid = uid;
        this.gid = gid;
        this.perm = null;
        this.success = success;
    }

    /**
     * A permission value counts as success, even if perm itself is null.
     */
    public UserPermEvent(String uid, String gid, String perm)
    {
        this.uid = uid;
        this.gid = gid;
        this.success = true;
        this.perm = perm;
    }
}
