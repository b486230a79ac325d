package com.quavavo.o2o.rc.model;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

/**
 * Local table for cached user info. The uid key is a non-null string with no autoincrement, so
 * callers must supply it.
 */
@Table(name = "im_user_info", version = 1)
public class IMUserInfo {

    @Column(name = "uid", primaryKey = true, notNull = true, autoincrement = false)
    public String uid;
    @Column(name = "nickname")
    public String nickName;
    @Column(name = "face_image")
    public String faceImage;
    /**
     * Millisecond timestamp that UserUtils.refreshUserInfo uses to skip refreshes made within 60
     * seconds.
     */
    @Column(name = "lastupdate")
    public long update;

    @Override
    public String toString() {
        return "IMUserInfo{" +
                "uid='" + uid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", faceImage='" + faceImage + '\'' +
                ", update=" + update +
                '}';
    }
}
