package com.selsavex.zixun.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.BaseListEntity;

import java.util.List;

/**
 * 帖子列表
 */
public class PostListEntity extends BaseListEntity {


    /**
     * Gson reads this from the "coins" key, but it is not written to the Parcel, so it comes back
     * as 0 after parcelling.
     */
    @SerializedName("coins")
    private int mCoins;//赠送口币

    /**
     * No annotation, so it maps to the JSON key "records".
     */
    private List<PostItemBean> records;

    @SerializedName("hot_activity")
    private List<ActivityBean> hotActivity;

    public int getCoins() {
        return mCoins;
    }

    public void setCoins(int coins) {
        mCoins = coins;
    }

    public List<PostItemBean> getRecords() {
        return records;
    }

    public void setRecords(List<PostItemBean> records) {
        this.records = records;
    }

    public List<ActivityBean> getHotActivity() {
        return hotActivity;
    }

    public void setHotActivity(List<ActivityBean> hotActivity) {
        this.hotActivity = hotActivity;
    }

    public PostListEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
        dest.writeTypedList(this.hotActivity);
    }

    /**
     * The read order must match writeToParcel: first the base part, then records, then
     * hotActivity.
     */
    protected PostListEntity(Parcel in) {
        super(in);
        // Each element is rebuilt by PostItemBean.CREATOR.
        this.records = in.createTypedArrayList(PostItemBean.CREATOR);
        this.hotActivity = in.createTypedArrayList(ActivityBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PostListEntity> CREATOR = new Parcelable.Creator<PostListEntity>() {
        @Override
        public PostListEntity createFromParcel(Parcel source) {
            return new PostListEntity(source);
        }

        @Override
        public PostListEntity[] newArray(int size) {
            return new PostListEntity[size];
        }
    };
}
