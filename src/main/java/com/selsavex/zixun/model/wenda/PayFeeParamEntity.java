/*
 * Holds the payment parameters returned for a paid question, filled by Gson from JSON and passed
 * between Android components as a Parcelable. It extends BaseEntity, so parceling always handles
 * the inherited part first. The constructor calls super(in) before reading its own eight strings,
 * and writeToParcel calls super.writeToParcel before writing them.
 */
package com.selsavex.zixun.model.wenda;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * WeChat payment parameters for a paid question.
 */
public class PayFeeParamEntity extends BaseEntity {

    @SerializedName("appid")
    private String appId;

    @SerializedName("partnerid")
    private String partnerId;

    @SerializedName("prepayid")
    private String prepayId;

    /**
     * The JSON key package is a Java keyword, so the field takes another name and SerializedName
     * maps the key to it.
     */
    @SerializedName("package")
    private String packageValue;

    @SerializedName("noncestr")
    private String nonceStr;

    /**
     * Kept as a String, so the value is passed on exactly as the JSON gave it, with no numeric
     * parsing.
     */
    @SerializedName("timestamp")
    private String timeStamp;

    @SerializedName("sign")
    private String sign;

    @SerializedName("order_id")
    private String orderId;

    public PayFeeParamEntity() {
    }

    /**
     * The inherited part must be read first because writeToParcel writes it before the eight
     * strings. The strings then follow in the exact order writeToParcel uses.
     */
    protected PayFeeParamEntity(Parcel in) {
        super(in);
        this.appId = in.readString();
        this.partnerId = in.readString();
        this.prepayId = in.readString();
        this.packageValue = in.readString();
        this.nonceStr = in.readString();
        this.timeStamp = in.readString();
        this.sign = in.readString();
        this.orderId = in.readString();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inherited part first so that the Parcel constructor's super(in) finds it at
        // the start.
        super.writeToParcel(dest, flags);
        dest.writeString(this.appId);
        dest.writeString(this.partnerId);
        dest.writeString(this.prepayId);
        dest.writeString(this.packageValue);
        dest.writeString(this.nonceStr);
        dest.writeString(this.timeStamp);
        dest.writeString(this.sign);
        dest.writeString(this.orderId);
    }


    /**
     * Declared here so that unparceling goes through this class's constructor, which reads the
     * eight strings after the inherited part.
     */
    public static final Creator<PayFeeParamEntity> CREATOR = new Creator<PayFeeParamEntity>() {
        @Override
        public PayFeeParamEntity createFromParcel(Parcel source) {
            return new PayFeeParamEntity(source);
        }

        @Override
        public PayFeeParamEntity[] newArray(int size) {
            return new PayFeeParamEntity[size];
        }
    };
}
