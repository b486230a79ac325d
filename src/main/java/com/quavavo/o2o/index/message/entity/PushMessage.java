package com.quavavo.o2o.index.message.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message of the message box, or pushed: its id, title, text, the link it opens, whether it
 * has expired (expire_flag 1) and whether the user has read it.
 */
public class PushMessage implements Parcelable {
    private String id;
    private String title;
    private String context;
    private String url;
    private String create_time;
    private int expire_flag;
    private boolean read;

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
}
