package com.selsavex.zixun.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Mixes annotated snake_case keys with koubei, which Gson maps from its own field name.
 */
public class MyWomCompanyBean implements Parcelable {

    @SerializedName(value = "case_qty")
    private int caseQty;

    @SerializedName(value = "designer_count")
    private int designerCount;

    /**
     * Stored as double, so whole-number JSON values are accepted, and a missing key gives 0.0.
     */
    private double koubei;

    @SerializedName(value = "project_emp_count")
    private int projectEmpCount;

    @SerializedName(value = "shop_id")
    private String shopId;

    @SerializedName(value = "shop_name")
    private String shopName;

    @SerializedName(value = "shop_logo")
    private String shopLogo;

    @SerializedName(value = "good_percent")
    private double goodPercent;

    @SerializedName(value = "koubei_star")
    private double koubeiStar;

    public int getCaseQty() {
        return caseQty;
    }

    public void setCaseQty(int caseQty) {
        this.caseQty = caseQty;
    }

    public int getDesignerCount() {
        return designerCount;
    }

    public void setDesignerCount(int designerCount) {
        this.designerCount = designerCount;
    }

    public double getKoubei() {
        return koubei;
    }

    public void setKoubei(double koubei) {
        this.koubei = koubei;
    }

    public int getProjectEmpCount() {
        return projectEmpCount;
    }

    public void setProjectEmpCount(int projectEmpCount) {
        this.projectEmpCount = projectEmpCount;
    }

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

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public double getGoodPercent() {
        return goodPercent;
    }

    public void setGoodPercent(double goodPercent) {
        this.goodPercent = goodPercent;
    }

    public double getKoubeiStar() {
        return koubeiStar;
    }

    public void setKoubeiStar(double koubeiStar) {
        this.koubeiStar = koubeiStar;
    }

    /**
     * The write order is int, int, double, int, three strings, then two doubles; the constructor
     * must use the same types in the same order, or the values that follow are misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.caseQty);
        dest.writeInt(this.designerCount);
        dest.writeDouble(this.koubei);
        dest.writeInt(this.projectEmpCount);
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogo);
        dest.writeDouble(this.goodPercent);
        dest.writeDouble(this.koubeiStar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MyWomCompanyBean() {
    }

    /**
     * Each read must match the type written at the same position in writeToParcel.
     */
    protected MyWomCompanyBean(Parcel in) {
        this.caseQty = in.readInt();
        this.designerCount = in.readInt();
        this.koubei = in.readDouble();
        this.projectEmpCount = in.readInt();
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.shopLogo = in.readString();
        this.goodPercent = in.readDouble();
        this.koubeiStar = in.readDouble();
    }

    public static final Creator<MyWomCompanyBean> CREATOR = new Creator<MyWomCompanyBean>() {
        @Override
        public MyWomCompanyBean createFromParcel(Parcel source) {
            return new MyWomCompanyBean(source);
        }

        @Override
        public MyWomCompanyBean[] newArray(int size) {
            return new MyWomCompanyBean[size];
        }
    };
}
