package com.quavavo.o2o.index.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Ads sort by pos_id read as a base-10 integer, ascending; the wire field "text" lands in strings,
 * reachable through both getText and getStrings.
 */
public class Advertising implements Parcelable, Comparable<Advertising> {
    private String pos_id;
    private String img;
    private String link;
    private String goods_id;

    @JSONField(name = "text")
    private List<String> strings;

    public List<String> getStrings() {
        return strings;
    }

    public Advertising setText(List<String> text) {
        this.strings = text;
        return this;
    }

    public Advertising setPos_id(String pos_id) {
        this.pos_id = pos_id;
        return this;
    }

    public Advertising setImg(String img) {
        this.img = img;
        return this;
    }

    public Advertising setLink(String link) {
        this.link = link;
        return this;
    }

    public Advertising setGoods_id(String goods_id) {
        this.goods_id = goods_id;
        return this;
    }


    public Advertising setStrings(List<String> strings) {
        this.strings = strings;
        return this;
    }

    public String getPos_id() {
        return pos_id;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getGoods_id() {
        return goods_id;
    }


    public List<String> getText() {
        return strings;
    }


    @Override
    public int compareTo(Advertising another) {
        int result = 0;
        try {
            // A null or non-numeric pos_id on either side makes valueOf throw, and the pair then
            // compares as equal (0) rather than failing the sort. The subtraction can overflow for
            // pos_id values far apart near the int limits.
            result = Integer.valueOf(pos_id, 10) - Integer.valueOf(another.getPos_id(), 10);
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; reordering one side silently
        // shifts every value into the wrong field.
        dest.writeString(this.pos_id);
        dest.writeString(this.img);
        dest.writeString(this.link);
        dest.writeString(this.goods_id);
        dest.writeStringList(this.strings);
    }

    public Advertising() {
    }

    protected Advertising(Parcel in) {
        this.pos_id = in.readString();
        this.img = in.readString();
        this.link = in.readString();
        this.goods_id = in.readString();
        // Reads back the list written by writeStringList; must stay last to mirror writeToParcel.
        this.strings = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Advertising> CREATOR = new Parcelable.Creator<Advertising>() {
        @Override
        public Advertising createFromParcel(Parcel source) {
            return new Advertising(source);
        }

        @Override
        public Advertising[] newArray(int size) {
            return new Advertising[size];
        }
    };
}
