package com.quavavo.o2o.rc.model;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

/**
 * Local table for one user's membership in a group, keyed by a single u_g_id string rather than by
 * the uid and gid pair.
 */
@Table(name = "im_group_user_info", version = 1)
public class IMGroupUserInfo {

    @Column(name = "u_g_id", primaryKey = true)
    public String GUID;
    @Column(name = "uid")
    public String uid;
    @Column(name = "gid")
    public String gid;
    @Column(name = "name")
    public String name;
    @Column(name = "permission")
    public String permission;
    @Column(name = "lastupdate")
    public long update;

}
