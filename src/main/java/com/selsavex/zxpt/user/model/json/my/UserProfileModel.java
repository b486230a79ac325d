package com.selsavex.zxpt.user.model.json.my;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.Clearable;

/**
 * User profile from the server; clear() is empty because every field is a primitive or a String.
 */
public class UserProfileModel implements Clearable {

    @SerializedName("gender")
    private int mGender;

    @SerializedName("city_code")
    private String mCityCode;

    @SerializedName("nick_name")
    private String mNickname;

    @SerializedName("district_code")
    private String mDistrictCode;

    @SerializedName("user_protrait")
    private String mIconUrl;

    /**
     * Held as a long, so a leading zero in a number is lost and a missing key reads as 0.
     */
    @SerializedName("mobile")
    private long mMobile;

    @SerializedName("province_code")
    private String mProvinceCode;

    /**
     * Gson instantiates it through this no-arg constructor.
     */
    public UserProfileModel() {

    }

    public int getGender() {
        return mGender;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public long getMobile() {
        return mMobile;
    }

    public void setMobile(long mobile) {
        mMobile = mobile;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setDistrictCode(String districtCode) {
        mDistrictCode = districtCode;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getDistrictCode() {
        return mDistrictCode;
    }

    public void setProvinceCode(String provinceCode) {
        mProvinceCode = provinceCode;
    }

    public String getProvinceCode() {
        return mProvinceCode;
    }

    @Override
    public void clear() {

    }
}
