package com.selsavex.zixun.model.meitu;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * The label categories from the "label_category_list" key, after the BaseEntity fields.
 */
public class LabelListEntity extends BaseEntity {

    @SerializedName(value = "label_category_list")
    private List<LabelCategoryBean> categories;

    public List<LabelCategoryBean> getCategories() {
        return categories;
    }

    public void setCategories(List<LabelCategoryBean> categories) {
        this.categories = categories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written after the parent's fields, in the same order the constructor reads them back.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.categories);
    }

    public LabelListEntity() {
    }

    protected LabelListEntity(Parcel in) {
        super(in);
        this.categories = in.createTypedArrayList(LabelCategoryBean.CREATOR);
    }

    public static final Creator<LabelListEntity> CREATOR = new Creator<LabelListEntity>() {
        @Override
        public LabelListEntity createFromParcel(Parcel source) {
            return new LabelListEntity(source);
        }

        @Override
        public LabelListEntity[] newArray(int size) {
            return new LabelListEntity[size];
        }
    };
}
