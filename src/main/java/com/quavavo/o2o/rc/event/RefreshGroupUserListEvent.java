package com.quavavo.o2o.rc.event;

import com.quavavo.o2o.rc.model.RcUser;

import java.util.ArrayList;

/**
 * Carries a group's user list, held by reference, along with the group id.
 */
public class RefreshGroupUserListEvent {
    public final ArrayList<RcUser> userList;
    public final String gid;

    public RefreshGroupUserListEvent(ArrayList<RcUser> userList, String gid) {
        this.userList = userList;
        this.gid = gid;
    }
}
