package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Wraps the shop in the JSON key "result" together with the status fields from BaseEntity.
 */
public class DesignerShopEntity extends BaseEntity {

    @SerializedName("result")
    public DesignerShop shop;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the parent fields, this also writes message, status code and status again; the
        // constructor reads the same fields in the same order, so both sides must change together.
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.getMessage());
        dest.writeInt(this.getStatusCode());
        dest.writeString(this.getStatus());
    }

    public DesignerShopEntity() {
    }

    protected DesignerShopEntity(Parcel in) {
        super(in);
        this.shop = in.readParcelable(DesignerShop.class.getClassLoader());
        // These reads mirror the extra writes in writeToParcel; leaving one out shifts every later
        // value read.
        this.setMessage(in.readString());
        this.setStatusCode(in.readInt());
        this.setStatus(in.readString());
    }

    public static final Parcelable.Creator<DesignerShopEntity> CREATOR = new Parcelable.Creator<DesignerShopEntity>() {
        @Override
        public DesignerShopEntity createFromParcel(Parcel source) {
            return new DesignerShopEntity(source);
        }

        @Override
        public DesignerShopEntity[] newArray(int size) {
            return new DesignerShopEntity[size];
        }
    };

    /**
     * Shop summary. Count and percentage values arrive as strings and are kept as text, not
     * parsed.
     */
    public static class DesignerShop implements Parcelable{
        @SerializedName("shop_id")
        public String shop_id;

        @SerializedName("case_qty")
        public String case_qty;

        @SerializedName("shop_logo")
        public String shop_logo;

        @SerializedName("shop_name")
        public String shop_name;

        @SerializedName("good_percent")
        public String good_percent;

        @SerializedName("project_emp_count")
        public String project_emp_count;

        @SerializedName("designer_count")
        public String designer_count;

        /**
         * JSON key "koubei_star" maps to star; this is the only numeric field and is parceled
         * last.
         */
        @SerializedName("koubei_star")
        public int star;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order must match the DesignerShop(Parcel) constructor.
            dest.writeString(this.shop_id);
            dest.writeString(this.case_qty);
            dest.writeString(this.shop_logo);
            dest.writeString(this.shop_name);
            dest.writeString(this.good_percent);
            dest.writeString(this.project_emp_count);
            dest.writeString(this.designer_count);
            dest.writeInt(this.star);
        }

        public DesignerShop() {
        }

        protected DesignerShop(Parcel in) {
            this.shop_id = in.readString();
            this.case_qty = in.readString();
            this.shop_logo = in.readString();
            this.shop_name = in.readString();
            this.good_percent = in.readString();
            this.project_emp_count = in.readString();
            this.designer_count = in.readString();
            this.star = in.readInt();
        }

        public static final Creator<DesignerShop> CREATOR = new Creator<DesignerShop>() {
            @Override
            public DesignerShop createFromParcel(Parcel source) {
                return new DesignerShop(source);
            }

            @Override
            public DesignerShop[] newArray(int size) {
                return new DesignerShop[size];
            }
        };
    }
}
