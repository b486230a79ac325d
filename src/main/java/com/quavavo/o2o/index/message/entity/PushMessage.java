package com.quavavo.o2o.index.message.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A message of the message box, or pushed: its id, title, text, the link it opens, whether it
 * has expired (expire_flag 1) and whether the user has read it; a pushed one also says whether it
 * shows (show_msgbox 1) or is silent, its kind (msg_show_type), and how a tap opens it (open_type
 * 0 a native screen by open_navite_type, 1 its jumpuri, 2 a page built from push_params).
 */
public class PushMessage implements Parcelable, Serializable {
    private String id;
    private String title;
    private String context;
    private String url;
    private String create_time;
    private int expire_flag;
    private boolean read;
    private int show_msgbox;
    private String msg_show_type;
    private String push_start;
    private String open_type;
    private String open_navite_type;
    private String jumpuri;
    private String push_params;

    public PushMessage() {
    }

    protected PushMessage(Parcel in) {
        id = in.readString();
        title = in.readString();
        context = in.readString();
        url = in.readString();
        create_time = in.readString();
        expire_flag = in.readInt();
        read = in.readByte() != 0;
        show_msgbox = in.readInt();
        msg_show_type = in.readString();
        push_start = in.readString();
        open_type = in.readString();
        open_navite_type = in.readString();
        jumpuri = in.readString();
        push_params = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(context);
        dest.writeString(url);
        dest.writeString(create_time);
        dest.writeInt(expire_flag);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeInt(show_msgbox);
        dest.writeString(msg_show_type);
        dest.writeString(push_start);
        dest.writeString(open_type);
        dest.writeString(open_navite_type);
        dest.writeString(jumpuri);
        dest.writeString(push_params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getCreate_time() { return create_time; }
    public void setCreate_time(String create_time) { this.create_time = create_time; }
    public int getExpire_flag() { return expire_flag; }
    public void setExpire_flag(int expire_flag) { this.expire_flag = expire_flag; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
    public int getShow_msgbox() { return show_msgbox; }
    public void setShow_msgbox(int show_msgbox) { this.show_msgbox = show_msgbox; }
    public String getMsg_show_type() { return msg_show_type; }
    public void setMsg_show_type(String msg_show_type) { this.msg_show_type = msg_show_type; }
    public String getPush_start() { return push_start; }
    public void setPush_start(String push_start) { this.push_start = push_start; }
    public String getOpen_type() { return open_type; }
    public void setOpen_type(String open_type) { this.open_type = open_type; }
    public String getOpen_navite_type() { return open_navite_type; }
    public void setOpen_navite_type(String open_navite_type) { this.open_navite_type = open_navite_type; }
    public String getJumpuri() { return jumpuri; }
    public void setJumpuri(String jumpuri) { this.jumpuri = jumpuri; }
    public String getPush_params() { return push_params; }
    public void setPush_params(String push_params) { this.push_params = push_params; }
}
