/*
 * A BaseEntity reply whose result key holds one PostEntity. It is Parcelable, with the base fields
 * first and then the post.
 */
package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * A saved post (draft or published) as the server returns it.
 */
public class PostEntityResult extends BaseEntity {

    /**
     * The JSON key is result while the field is postEntity; renaming the key means changing only
     * the annotation.
     */
    @SerializedName("result")
    private PostEntity postEntity;

    public PostEntityResult() {
    }

    protected PostEntityResult(Parcel in) {
        super(in);
        // readParcelable uses PostEntity's class loader. A post written as null reads back null,
        // so callers get null when the reply had no result.
        this.postEntity = in.readParcelable(PostEntity.class.getClassLoader());
    }

    public PostEntity getPostEntity() {
        return postEntity;
    }

    public void setPostEntity(PostEntity postEntity) {
        this.postEntity = postEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.postEntity, flags);
    }


    public static final Creator<PostEntityResult> CREATOR = new Creator<PostEntityResult>() {
        @Override
        public PostEntityResult createFromParcel(Parcel source) {
            return new PostEntityResult(source);
        }

        @Override
        public PostEntityResult[] newArray(int size) {
            return new PostEntityResult[size];
        }
    };
}
