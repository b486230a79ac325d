package com.selsavex.zixun.model.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Company linked to a reservation. The integer flags mean yes when they are above 0.
 */
public class ReservationCompanyEntity implements Serializable {
    @SerializedName("agree_time")
    private String mAgreeTime;
    /**
     * Read from "koubei". A value above 0 makes isLike true.
     */
    @SerializedName("koubei")
    private int mLike;
    @SerializedName("tag")
    private String mTag;
    @SerializedName("is_sign")
    private int mIsSign;
    @SerializedName("shop_name")
    private String mName;
    /**
     * Read from "is_liangfang". A value above 0 makes isMeasureHouse true.
     */
    @SerializedName("is_liangfang")
    private int mIsMeasure;
    @SerializedName("liangfang_time")
    private String mMeasureTime;
    @SerializedName("sign_time")
    private String mSignTime;

    /**
     * Waiting for measurement means not yet measured but with an agree time set. A null or empty
     * agree time gives false.
     */
    public boolean isWaitMeasure() {
        return !isMeasureHouse() && !TextUtils.isEmpty(getAgreeTime());
    }

    /**
     * Uses the same condition as isSign.
     */
    public boolean isEndContract() {
        return getIsSign() > 0;
    }

    public boolean isMeasureHouse() {
        return getIsMeasure() > 0;
    }

    public boolean isSign() {
        return getIsSign() > 0;
    }

    public boolean isLike() {
        return getLike() > 0;
    }

    public String getAgreeTime() {
        return mAgreeTime;
    }

    public void setAgreeTime(String agreeTime) {
        mAgreeTime = agreeTime;
    }

    public int getLike() {
        return mLike;
    }

    public void setLike(int like) {
        mLike = like;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public int getIsSign() {
        return mIsSign;
    }

    public void setIsSign(int isSign) {
        mIsSign = isSign;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getIsMeasure() {
        return mIsMeasure;
    }

    public void setIsMeasure(int isMeasure) {
        mIsMeasure = isMeasure;
    }

    public String getMeasureTime() {
        return mMeasureTime;
    }

    public void setMeasureTime(String measureTime) {
        mMeasureTime = measureTime;
    }

    public String getSignTime() {
        return mSignTime;
    }

    public void setSignTime(String signTime) {
        mSignTime = signTime;
    }
}
