/*
 * One instance is made eagerly when the class loads and is handed out by getInstance. Its user id
 * is null until setUserId is called, and the last value set wins.
 */
package com.selsavex.zixun;

/**
 * The ad-conversion statistics' account of the signed-in user: the id its events are reported
 * under (no statistics agent is linked into this build, so it only keeps the id).
 */
public final class TalkingDataACUtil {

    private static final TalkingDataACUtil INSTANCE = new TalkingDataACUtil();

    private String userId;

    private TalkingDataACUtil() {
    }

    public static TalkingDataACUtil getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
