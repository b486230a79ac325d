package com.selsavex.zixun.model.home.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Shop summary parsed by Gson; the int fields default to 0 and the strings to null when their keys
 * are absent.
 */
public class WomCompanyBean implements Parcelable {
    @SerializedName(value = "shop_id")
    private int shopId;

    @SerializedName(value = "shop_name")
    private String shopName;

    @SerializedName(value = "shop_logo")
    private String shopLogo;

    @SerializedName(value = "case_qty")
    private int caseQty;

    @SerializedName(value = "designer_qty")
    private int designerQty;

    @SerializedName(value = "total_num")
    private int totalNum;

    @SerializedName(value = "shop_link")
    private String shopLink;

    @SerializedName(value = "case_cover_img")
    private String caseCoverImg;

    /**
     * The JSON key is "koubei" and is kept as written; the value is a plain int with no range
     * checked here.
     */
    @SerializedName(value = "koubei")
    private int koubei;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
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

    public int getCaseQty() {
        return caseQty;
    }

    public void setCaseQty(int caseQty) {
        this.caseQty = caseQty;
    }

    public int getDesignerQty() {
        return designerQty;
    }

    public void setDesignerQty(int designerQty) {
        this.designerQty = designerQty;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String getShopLink() {
        return shopLink;
    }

    public void setShopLink(String shopLink) {
        this.shopLink = shopLink;
    }

    public String getCaseCoverImg() {
        return caseCoverImg;
    }

    public void setCaseCoverImg(String caseCoverImg) {
        this.caseCoverImg = caseCoverImg;
    }

    public int getKoubei() {
        return koubei;
    }

    public void setKoubei(int koubei) {
        this.koubei = koubei;
    }

    public WomCompanyBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the Parcel layout: int, two strings, three ints, two strings, int.
        // The constructor below must read the fields in this exact sequence.
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogo);
        dest.writeInt(this.caseQty);
        dest.writeInt(this.designerQty);
        dest.writeInt(this.totalNum);
        dest.writeString(this.shopLink);
        dest.writeString(this.caseCoverImg);
        dest.writeInt(this.koubei);
    }

    /**
     * Mirrors writeToParcel field for field. Reordering either method without the other silently
     * corrupts every later field rather than failing.
     */
    protected WomCompanyBean(Parcel in) {
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.shopLogo = in.readString();
        this.caseQty = in.readInt();
        this.designerQty = in.readInt();
        this.totalNum = in.readInt();
        this.shopLink = in.readString();
        this.caseCoverImg = in.readString();
        this.koubei = in.readInt();
    }

    public static final Creator<WomCompanyBean> CREATOR = new Creator<WomCompanyBean>() {
        @Override
        public WomCompanyBean createFromParcel(Parcel source) {
            return new WomCompanyBean(source);
        }

        @Override
        public WomCompanyBean[] newArray(int size) {
            return new WomCompanyBean[size];
        }
    };
}
