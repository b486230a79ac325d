/*
 * Carries one answer search hit (id, title, content) from JSON via Gson, and across Android
 * components as a Parcelable, copying the three strings in one fixed order both ways.
 */
package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * An answer found by a search.
 */
public class AnswerSearchEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public AnswerSearchEntity() {
    }

    /**
     * Reads id, title and content in the order writeToParcel writes them. Null strings come back
     * as null because writeString records them as null.
     */
    protected AnswerSearchEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.content = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }


    /**
     * Rebuilds instances through the protected Parcel constructor; Android looks this field up by
     * its exact name.
     */
    public static final Creator<AnswerSearchEntity> CREATOR = new Creator<AnswerSearchEntity>() {
        @Override
        public AnswerSearchEntity createFromParcel(Parcel source) {
            return new AnswerSearchEntity(source);
        }

        @Override
        public AnswerSearchEntity[] newArray(int size) {
            return new AnswerSearchEntity[size];
        }
    };
}
