/*
 * Wraps one special-topic reply: BaseEntity's fields plus a single result object. It is Parcelable
 * so the whole reply can pass between Android components, with the base fields always written and
 * read before result.
 */
package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * A special topic with its contents.
 */
public class SpecailDetailEntity extends BaseEntity {

    @SerializedName("result")
    private com.selsavex.zixun.model.special.SpecialDetailBean result;

    public SpecailDetailEntity() {
    }

    /**
     * Reads BaseEntity's fields and then result, matching writeToParcel. A result written as null
     * comes back as null.
     */
    protected SpecailDetailEntity(Parcel in) {
        super(in);
        this.result = in.readParcelable(com.selsavex.zixun.model.special.SpecialDetailBean.class.getClassLoader());
    }

    public com.selsavex.zixun.model.special.SpecialDetailBean getResult() {
        return result;
    }

    public void setResult(com.selsavex.zixun.model.special.SpecialDetailBean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }


    /**
     * Rebuilds the entity from a Parcel through the protected constructor.
     */
    public static final Creator<SpecailDetailEntity> CREATOR = new Creator<SpecailDetailEntity>() {
        @Override
        public SpecailDetailEntity createFromParcel(Parcel source) {
            return new SpecailDetailEntity(source);
        }

        @Override
        public SpecailDetailEntity[] newArray(int size) {
            return new SpecailDetailEntity[size];
        }
    };
}
