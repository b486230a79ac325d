package com.quavavo.o2o.rc.event;

/**
 * success is true only when built with profile fields; the failure form sets every profile field
 * to null.
 */
public class UserInfoEvent {
    public final String uid;
    public final boolean success;
    public final String nickName;
    public final String faceImage;
    public final String gender;
    public final String address;

    public UserInfoEvent(String uid, String nickName, String faceImage, String gender, String address) {
        this.uid = uid;
        this.nickName = nickName;
        this.faceImage = faceImage;
        this.gender = gender;
        this.address = address;
        this.success = true;
    }

    /**
     * Failure form: only uid is set, and nickName, faceImage, gender and address are null.
     */
    public UserInfoEvent(String uid) {
        this.success = false;
        this.uid = uid;
        this.nickName = null;
        this.faceImage = null;
        this.gender = null;
        this.address = null;
    }
}
