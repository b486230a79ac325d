package com.selsavex.zixun.model.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.PostItemBean;

/**
 * Parcel layout is the BaseEntity fields first, then the post item, image URL and link. The
 * constructor and writeToParcel must keep this same order.
 */
public class ForumNoteRcmdEntity extends BaseEntity {

    @SerializedName(value = "note_new_item")
    private PostItemBean mForumPostEntity;
    @SerializedName(value = "image_url")
    private String imageUrl;
    private String link;

    protected ForumNoteRcmdEntity(Parcel in) {
        // The superclass state has to be read before this class's fields, because writeToParcel
        // writes it first.
        super(in);
        // The post item is read with PostItemBean's class loader. A null item written by
        // writeParcelable reads back as null.
        this.mForumPostEntity = in.readParcelable(PostItemBean.class.getClassLoader());
        this.imageUrl = in.readString();
        this.link = in.readString();
    }

    public PostItemBean getForumPostEntity() {
        return mForumPostEntity;
    }

    public void setForumPostEntity(PostItemBean mForumPostEntity) {
        this.mForumPostEntity = mForumPostEntity;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first so that the Parcel constructor can read it back with
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.mForumPostEntity, flags);
        dest.writeString(this.imageUrl);
        dest.writeString(this.link);
    }

    public ForumNoteRcmdEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ForumNoteRcmdEntity> CREATOR = new Parcelable.Creator<ForumNoteRcmdEntity>() {
        @Override
        public ForumNoteRcmdEntity createFromParcel(Parcel source) {
            return new ForumNoteRcmdEntity(source);
        }

        @Override
        public ForumNoteRcmdEntity[] newArray(int size) {
            return new ForumNoteRcmdEntity[size];
        }
    };
}
