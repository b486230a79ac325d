/*
 * Models the home page payload that Gson fills from JSON: article strategies, decoration stages,
 * banner ads, tips, circle, a coin count, a user message and a login flag. Its fields match
 * CheckDecorationEntity's, with a strategy list in front and the login flag at the end. Each value
 * is parcelled in field order after the base class's part. Instances are rebuilt through CREATOR,
 * which calls the Parcel constructor; that constructor rebuilds the three lists with their element
 * types' own CREATORs.
 */
package com.selsavex.zixun.model.home;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;
import java.util.List;

/**
 * The home page: strategies, stages, banners, tips, circle, coins and login state.
 */
public class HomePageEntity extends BaseEntity {

    @SerializedName("strategy_list")
    private List<com.selsavex.zixun.model.article.ArticleEntity> strategyList;

    @SerializedName("stage_list")
    private List<com.selsavex.zixun.model.DecorationProgressItemEntity> stageList;

    @SerializedName("banner_list")
    private List<BannerAdEntity.BannerBean> bannerList;

    @SerializedName("tips")
    private String tips;

    @SerializedName("circle")
    private String circle;

    @SerializedName("coins")
    private int coins;

    @SerializedName("user_message")
    private String userMessage;

    /**
     * A missing has_login key leaves this false.
     */
    @SerializedName("has_login")
    private boolean hasLogin;

    public HomePageEntity() {
    }

    /**
     * Reads the base part, then strategies, stages and banners, then the scalar fields, mirroring
     * writeToParcel. hasLogin is the final byte, and any nonzero value reads as true.
     */
    protected HomePageEntity(Parcel in) {
        super(in);
        this.strategyList = in.createTypedArrayList(com.selsavex.zixun.model.article.ArticleEntity.CREATOR);
        this.stageList = in.createTypedArrayList(com.selsavex.zixun.model.DecorationProgressItemEntity.CREATOR);
        this.bannerList = in.createTypedArrayList(BannerAdEntity.BannerBean.CREATOR);
        this.tips = in.readString();
        this.circle = in.readString();
        this.coins = in.readInt();
        this.userMessage = in.readString();
        this.hasLogin = in.readByte() != 0;
    }

    public List<com.selsavex.zixun.model.article.ArticleEntity> getStrategyList() {
        return strategyList;
    }

    public void setStrategyList(List<com.selsavex.zixun.model.article.ArticleEntity> strategyList) {
        this.strategyList = strategyList;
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

    public boolean isHasLogin() {
        return hasLogin;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * hasLogin goes out as one byte, 1 or 0, after the user message; the constructor relies on it
     * being last. A null list is written as a marker and comes back null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.strategyList);
        dest.writeTypedList(this.stageList);
        dest.writeTypedList(this.bannerList);
        dest.writeString(this.tips);
        dest.writeString(this.circle);
        dest.writeInt(this.coins);
        dest.writeString(this.userMessage);
        dest.writeByte(this.hasLogin ? (byte) 1 : (byte) 0);
    }


    public static final Creator<HomePageEntity> CREATOR = new Creator<HomePageEntity>() {
        @Override
        public HomePageEntity createFromParcel(Parcel source) {
            return new HomePageEntity(source);
        }

        @Override
        public HomePageEntity[] newArray(int size) {
            return new HomePageEntity[size];
        }
    };
}
