package com.selsavex.zxpt.user.model.json.new_home.old_user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable image record; the constructor and writeToParcel must keep the same field order (id,
 * pic_type, pic_url, width, height), or fields read back shifted.
 */
public class ImgBean implements Parcelable {
    public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
        @Override
        public ImgBean createFromParcel(Parcel source) {
            return new ImgBean(source);
        }

        @Override
        public ImgBean[] newArray(int size) {
            return new ImgBean[size];
        }
    };
    private String id;
    private String pic_type;
    private String pic_url;
    private int width;
    private int height;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field means adding it
     * at the same position in both.
     */
    public ImgBean(Parcel in) {
        id = in.readString();
        pic_type = in.readString();
        pic_url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getPic_type() {
        return pic_type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPic_type(String pic_type) {
        this.pic_type = pic_type;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pic_type);
        dest.writeString(pic_url);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
