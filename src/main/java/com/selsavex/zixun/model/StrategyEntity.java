package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import java.util.List;

/**
 * Decoration strategy articles of the home page.
 */
public class StrategyEntity extends BaseEntity {

    @SerializedName("records")
    private List<com.selsavex.zixun.model.article.ArticleEntity> records;

    public StrategyEntity() {
    }

    protected StrategyEntity(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(com.selsavex.zixun.model.article.ArticleEntity.CREATOR);
    }

    public List<com.selsavex.zixun.model.article.ArticleEntity> getRecords() {
        return records;
    }

    public void setRecords(List<com.selsavex.zixun.model.article.ArticleEntity> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }


    public static final Creator<StrategyEntity> CREATOR = new Creator<StrategyEntity>() {
        @Override
        public StrategyEntity createFromParcel(Parcel source) {
            return new StrategyEntity(source);
        }

        @Override
        public StrategyEntity[] newArray(int size) {
            return new StrategyEntity[size];
        }
    };
}
