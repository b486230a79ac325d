/*
 * Carries the home page's decoration block as Gson reads it from JSON: stage items, banner ads, a
 * few strings and a coin count. The banners reuse BannerAdEntity.BannerBean, so they parcel
 * exactly as they do inside BannerAdEntity. Parcelling writes the base class first, then the two
 * lists, then tips, circle, coins and the user message. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import java.util.List;

/**
 * The home page's decoration block: stages, banners, tips, circle, coins and user message.
 */
public class CheckDecorationEntity extends BaseEntity {

    @SerializedName("stage_list")
    private List<com.selsavex.zixun.model.DecorationProgressItemEntity> stageList;

    @SerializedName("banner_list")
    private List<BannerAdEntity.BannerBean> bannerList;

    @SerializedName("tips")
    private String tips;

    @SerializedName("circle")
    private String circle;

    /**
     * An absent coins key leaves this at 0.
     */
    @SerializedName("coins")
    private int coins;

    @SerializedName("user_message")
    private String userMessage;

    public CheckDecorationEntity() {
    }

    /**
     * Each list is rebuilt with its element type's CREATOR, and a list written as null comes back
     * null rather than empty. super(in) has to come first because the base class's fields lead the
     * parcel.
     */
    protected CheckDecorationEntity(Parcel in) {
        super(in);
        this.stageList = in.createTypedArrayList(com.selsavex.zixun.model.DecorationProgressItemEntity.CREATOR);
        this.bannerList = in.createTypedArrayList(BannerAdEntity.BannerBean.CREATOR);
        this.tips = in.readString();
        this.circle = in.readString();
        this.coins = in.readInt();
        this.userMessage = in.readString();
    }

    public List<com.selsavex.zixun.model.DecorationProgressItemEntity> getStageList() {
        return stageList;
    }

    public void setStageList(List<com.selsavex.zixun.model.DecorationProgressItemEntity> stageList) {
        this.stageList = stageList;
    }

    public List<BannerAdEntity.BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerAdEntity.BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the constructor. A field added to one but not the other shifts
     * every later read, so coins could end up read from string data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.stageList);
        dest.writeTypedList(this.bannerList);
        dest.writeString(this.tips);
        dest.writeString(this.circle);
        dest.writeInt(this.coins);
        dest.writeString(this.userMessage);
    }


    public static final Creator<CheckDecorationEntity> CREATOR = new Creator<CheckDecorationEntity>() {
        @Override
        public CheckDecorationEntity createFromParcel(Parcel source) {
            return new CheckDecorationEntity(source);
        }

        @Override
        public CheckDecorationEntity[] newArray(int size) {
            return new CheckDecorationEntity[size];
        }
    };
}
