package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No SerializedName annotations, so JSON keys must match field names exactly, for example
 * "orderCounts90Days".
 */
public class MyWangPuBean implements Parcelable {

    private String shopId;
    private String shopName;
    private String logoUrl;
    private int    attentionCount;
    private int    evaluationCount;
    private int    orderCounts90Days;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public int getOrderCounts90Days() {
        return orderCounts90Days;
    }

    public void setOrderCounts90Days(int orderCounts90Days) {
        this.orderCounts90Days = orderCounts90Days;
    }

    /**
     * Three strings, then three ints, in field order; the Parcel constructor must read them in the
     * same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.logoUrl);
        dest.writeInt(this.attentionCount);
        dest.writeInt(this.evaluationCount);
        dest.writeInt(this.orderCounts90Days);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyWangPuBean() {
    }

    /**
     * Reads in the same order writeToParcel writes; any new field has to go at the same position
     * on both sides.
     */
    protected MyWangPuBean(Parcel in) {
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.logoUrl = in.readString();
        this.attentionCount = in.readInt();
        this.evaluationCount = in.readInt();
        this.orderCounts90Days = in.readInt();
    }

    public static final Creator<MyWangPuBean> CREATOR = new Creator<MyWangPuBean>() {
        @Override
        public MyWangPuBean createFromParcel(Parcel source) {
            return new MyWangPuBean(source);
        }

        @Override
        public MyWangPuBean[] newArray(int size) {
            return new MyWangPuBean[size];
        }
    };
}
