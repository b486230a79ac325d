/*
 * Holds a note's id, title and comment count as Gson parses them, and is Parcelable with its three
 * fields written and read in one fixed order.
 */
package com.selsavex.zixun.model.note;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A note (post) reference.
 */
public class NoteEntity implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Has a getter but no setter, so only Gson or the parcel constructor sets it.
     */
    @SerializedName("comment_count")
    private int commentCount;

    public NoteEntity() {
    }

    protected NoteEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        // Read last as an int, matching writeToParcel; a missing JSON key gives 0.
        this.commentCount = in.readInt();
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

    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is id, title, then commentCount, and the constructor must read in the
        // same order.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.commentCount);
    }


    public static final Creator<NoteEntity> CREATOR = new Creator<NoteEntity>() {
        @Override
        public NoteEntity createFromParcel(Parcel source) {
            return new NoteEntity(source);
        }

        @Override
        public NoteEntity[] newArray(int size) {
            return new NoteEntity[size];
        }
    };
}
