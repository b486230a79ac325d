/*
 * Holds one category of case labels as Gson parses it, together with its nested label list, and
 * passes it between components as a Parcelable. The Parcel constructor reads the int id, the two
 * category strings and then the labels in the order writeToParcel writes them. Each label is
 * rebuilt through CaseLabelBean.CREATOR.
 */
package com.selsavex.zixun.model.cases;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A label category of the case list.
 */
public class CaseListCategoryLabelEntity implements Parcelable {

    /**
     * The int id sits beside a separate String categoryId, and each comes from its own JSON key.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("label_list")
    private List<CaseLabelBean> labelList;

    public CaseListCategoryLabelEntity() {
    }

    protected CaseListCategoryLabelEntity(Parcel in) {
        this.id = in.readInt();
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        // createTypedArrayList needs CaseLabelBean's CREATOR to build each label; a list written
        // as null comes back null, not empty.
        this.labelList = in.createTypedArrayList(CaseLabelBean.CREATOR);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<CaseLabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<CaseLabelBean> labelList) {
        this.labelList = labelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        // Each label is written through its own writeToParcel; the list must stay last to match
        // the read order.
        dest.writeTypedList(this.labelList);
    }


    /**
     * Android finds this static field to rebuild category objects, including inside typed lists.
     */
    public static final Creator<CaseListCategoryLabelEntity> CREATOR = new Creator<CaseListCategoryLabelEntity>() {
        @Override
        public CaseListCategoryLabelEntity createFromParcel(Parcel source) {
            return new CaseListCategoryLabelEntity(source);
        }

        @Override
        public CaseListCategoryLabelEntity[] newArray(int size) {
            return new CaseListCategoryLabelEntity[size];
        }
    };
}
