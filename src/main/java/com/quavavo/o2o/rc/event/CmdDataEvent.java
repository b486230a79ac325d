package com.quavavo.o2o.rc.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Command payload for user or group changes; its setters return this so calls can be chained.
 */
public class CmdDataEvent implements Parcelable {
    /**
     * NAME_* values are meant for name, CMD_* values for cmd.
     */
    public static final String NAME_USER = "user";
    public static final String NAME_GROUP = "group";
    public static final String CMD_REMOVE = "remove";
    public static final String CMD_ADD = "add";
    public static final String CMD_ADDBLACK = "addblack";
    public static final String APP_ME = "APP_ME";

    private String name;
    private String cmd;
    private String from;
    private List<String> to;
    private int msgType;
    private String msg;
    private String extra;

    public CmdDataEvent() {
    }

    public String getName() {
        return name;
    }

    public CmdDataEvent setName(String name) {
        this.name = name;
        return this;
    }

    public String getCmd() {
        return cmd;
    }

    public CmdDataEvent setCmd(String cmd) {
        this.cmd = cmd;
        return this;
    }

    public String getFrom() {
        return from;
    }

    public CmdDataEvent setFrom(String from) {
        this.from = from;
        return this;
    }

    public List<String> getTo() {
        return to;
    }

    public CmdDataEvent setTo(List<String> to) {
        this.to = to;
        return this;
    }

    public int getMsgType() {
        return msgType;
    }

    public CmdDataEvent setMsgType(int msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public CmdDataEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public CmdDataEvent setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.cmd);
        dest.writeString(this.from);
        dest.writeStringList(this.to);
        dest.writeInt(this.msgType);
        dest.writeString(this.msg);
        dest.writeString(this.extra);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; reordering either side silently
     * corrupts every later field.
     */
    protected CmdDataEvent(Parcel in) {
        this.name = in.readString();
        this.cmd = in.readString();
        this.from = in.readString();
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written.
        this.to = in.createStringArrayList();
        this.msgType = in.readInt();
        this.msg = in.readString();
        this.extra = in.readString();
    }

    public static final Parcelable.Creator<CmdDataEvent> CREATOR = new Parcelable.Creator<CmdDataEvent>() {
        @Override
        public CmdDataEvent createFromParcel(Parcel source) {
            return new CmdDataEvent(source);
        }

        @Override
        public CmdDataEvent[] newArray(int size) {
            return new CmdDataEvent[size];
        }
    };
}
