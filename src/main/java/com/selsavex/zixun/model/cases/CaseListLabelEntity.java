package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * Label categories for the case list filter, parceled after the BaseEntity fields.
 */
public class CaseListLabelEntity extends BaseEntity  implements Parcelable {

    @SerializedName("label_category_list")
    public List<CaseListCategoryLabelEntity> labelCategoryList;

    public List<CaseListCategoryLabelEntity> getLabelCategoryList() {
        return labelCategoryList;
    }

    public void setLabelCategoryList(List<CaseListCategoryLabelEntity> labelCategoryList) {
        this.labelCategoryList = labelCategoryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The typed list holds no class names, so the reader must use the matching CREATOR below.
        dest.writeTypedList(this.labelCategoryList);
    }

    public CaseListLabelEntity() {
    }

    protected CaseListLabelEntity(Parcel in) {
        super(in);
        // createTypedArrayList gives back null when a null list was written, so callers must check
        // labelCategoryList for null.
        this.labelCategoryList = in.createTypedArrayList(CaseListCategoryLabelEntity.CREATOR);
    }

    public static final Creator<CaseListLabelEntity> CREATOR = new Creator<CaseListLabelEntity>() {
        @Override
        public CaseListLabelEntity createFromParcel(Parcel source) {
            return new CaseListLabelEntity(source);
        }

        @Override
        public CaseListLabelEntity[] newArray(int size) {
            return new CaseListLabelEntity[size];
        }
    };
}
