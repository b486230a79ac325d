package com.quavavo.o2o.rc.event;

import com.quavavo.o2o.rc.model.RcGroup;

/**
 * success is true only when built with a group; the failure form leaves group null.
 */
public class GroupInfoEvent {
    public final String gid;
    public final RcGroup group;
    public final boolean success;

    public GroupInfoEvent(String gid, RcGroup group) {
        this.gid = gid;
        this.group = group;
        this.success = true;
    }

    /**
     * Failure form: group is null, so check success before reading it.
     */
    public GroupInfoEvent(String gid) {
        this.gid = gid;
        this.success = false;
        this.group = null;
    }
}
