package com.quavavo.o2o.rc.model;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

/**
 * Local table for cached group info. The lastupdate column holds a millisecond timestamp that
 * rc_refreshGroupInfo compares against the clock to skip refetches.
 */
@Table(name = "im_group_info", version = 3)
public class IMGroupInfo {

    @Column(name = "gid", primaryKey = true)
    public String gid;
    @Column(name = "name")
    public String name;
    @Column(name = "face_image")
    public String faceImage;
    @Column(name = "invite")
    public String invite;
    @Column(name = "notice")
    public String notice;
    @Column(name = "lastupdate")
    public long update;

    @Override
    public String toString() {
        // Omits invite and notice, so debug logs show only identity, name, image and timestamp.
        return "IMGroupInfo{" +
                "gid='" + gid + '\'' +
                ", name='" + name + '\'' +
                ", faceImage='" + faceImage + '\'' +
                ", update=" + update +
                '}';
    }
}
