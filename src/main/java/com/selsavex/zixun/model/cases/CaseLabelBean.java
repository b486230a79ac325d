package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Selectable filter label. The check field holds UI selection state next to server data and is
 * also carried through a Parcel.
 */
public class CaseLabelBean implements Parcelable {
    /**
     * Package-private fields with no annotation on id, which binds to the JSON key "id".
     */
    int id;
    @SerializedName("label_name")
    String labelName;
    boolean check;
    @SerializedName("category_id")
    int categoryId;

    public CaseLabelBean() {
    }

    /**
     * Builds a label locally without id or categoryId, which stay 0.
     */
    public CaseLabelBean(String labelName, boolean check) {
        this.labelName = labelName;
        this.check = check;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly; the
        // boolean goes as a byte, 1 for true and 0 for false.
        dest.writeString(this.labelName);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeInt(this.categoryId);
    }

    protected CaseLabelBean(Parcel in) {
        this.labelName = in.readString();
        // Any nonzero byte reads back as true.
        this.check = in.readByte() != 0;
        this.id = in.readInt();
        this.categoryId = in.readInt();
    }

    public static final Creator<CaseLabelBean> CREATOR = new Creator<CaseLabelBean>() {
        @Override
        public CaseLabelBean createFromParcel(Parcel source) {
            return new CaseLabelBean(source);
        }

        @Override
        public CaseLabelBean[] newArray(int size) {
            return new CaseLabelBean[size];
        }
    };
}
