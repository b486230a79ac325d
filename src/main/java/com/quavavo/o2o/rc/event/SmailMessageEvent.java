package com.quavavo.o2o.rc.event;

import io.rong.imlib.model.Conversation;

/**
 * Message event with a time, a destination and a conversation type; setters return this for
 * chaining.
 */
public class SmailMessageEvent {

    public static final String DEST_NONE = "NONE";

    /**
     * Defaults to 3 unless a constructor or setTime gives another value.
     */
    private int time = 3;

    private String msg;

    private String dest;

    private Conversation.ConversationType type;

    /**
     * No-argument form leaves msg null, dest DEST_NONE and type NONE.
     */
    public SmailMessageEvent() {
        this.dest = DEST_NONE;
        this.type = Conversation.ConversationType.NONE;

    }

    public SmailMessageEvent(int time, String msg, String dest, Conversation.ConversationType type) {
        this.time = time;
        this.msg = msg;
        this.dest = dest;
        this.type = type;
    }

    /**
     * Shorter constructors funnel into this one, so dest is always DEST_NONE here.
     */
    public SmailMessageEvent(Conversation.ConversationType type, String msg, int time) {
        this(time, msg, DEST_NONE, type);
    }

    public SmailMessageEvent(String msg, int time) {
        this(Conversation.ConversationType.NONE, msg, time);
    }

    /**
     * Uses the same default time of 3 as the field initializer.
     */
    public SmailMessageEvent(String msg) {
        this(msg, 3);
    }

    public int getTime() {
        return time;
    }

    public SmailMessageEvent setTime(int time) {
        this.time = time;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SmailMessageEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getDest() {
        return dest;
    }

    public SmailMessageEvent setDest(String dest) {
        this.dest = dest;
        return this;
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public SmailMessageEvent setType(Conversation.ConversationType type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "SmailMessageEvent{" +
                "time=" + time +
                ", msg='" + msg + '\'' +
                ", dest='" + dest + '\'' +
                ", type=" + type +
                '}';
    }
}
