/*
 * A BaseEntity reply whose detail key holds one PostItemBean. It is Parcelable, writing the base
 * fields and then the nested item.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Reply of a post-detail request.
 */
public class PostDetailEntity extends BaseEntity {

    /**
     * Null when the reply has no detail key.
     */
    @SerializedName("detail")
    private com.selsavex.zixun.model.post.PostItemBean detail;

    public PostDetailEntity() {
    }

    protected PostDetailEntity(Parcel in) {
        super(in);
        // readParcelable needs PostItemBean's class loader to find its CREATOR. writeParcelable
        // stores the class name first, and a null detail reads back as null.
        this.detail = in.readParcelable(com.selsavex.zixun.model.post.PostItemBean.class.getClassLoader());
    }

    public com.selsavex.zixun.model.post.PostItemBean getDetail() {
        return detail;
    }

    public void setDetail(com.selsavex.zixun.model.post.PostItemBean detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passes flags on, so the nested item is written under the same rules as this one.
        dest.writeParcelable(this.detail, flags);
    }


    public static final Creator<PostDetailEntity> CREATOR = new Creator<PostDetailEntity>() {
        @Override
        public PostDetailEntity createFromParcel(Parcel source) {
            return new PostDetailEntity(source);
        }

        @Override
        public PostDetailEntity[] newArray(int size) {
            return new PostDetailEntity[size];
        }
    };
}
