package com.selsavex.zixun.model.diary;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Label and category filter pair; the fields keep snake_case names, so Gson, if used, would match
 * those keys directly.
 */
public class LabelFilterParams implements Parcelable {
    String label_id;
    String category_id;
    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     * Null fields are printed as the text "null".
     */
    @Override
    public String toString() {
        return "LabelFilterParams{" +
                "label_id=" + label_id +
                ", category_id=" + category_id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as label then category; the Parcel constructor reads them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label_id);
        dest.writeString(category_id);
    }

    public LabelFilterParams() {
    }

    protected LabelFilterParams(Parcel in) {
        label_id = in.readString();
        category_id = in.readString();
    }

    public static final Creator<LabelFilterParams> CREATOR = new Creator<LabelFilterParams>() {
        @Override
        public LabelFilterParams createFromParcel(Parcel source) {
            return new LabelFilterParams(source);
        }

        @Override
        public LabelFilterParams[] newArray(int size) {
            return new LabelFilterParams[size];
        }
    };
}
