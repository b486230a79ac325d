/*
 * Holds one label category and its labels, filled by Gson from id, name, show_name and label_list.
 * It travels as a Parcelable: four strings followed by the label list, which is written with
 * LabelBean's own parcel format.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A category of picture labels.
 */
public class LabelCategoryBean implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("show_name")
    private String showName;

    private String tempShowName;

    /**
     * The list is stored and returned as-is, with no copy. Changes made through getLabelList are
     * seen by every holder of this object.
     */
    @SerializedName("label_list")
    private List<LabelBean> labelList;

    public LabelCategoryBean() {
    }

    protected LabelCategoryBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.showName = in.readString();
        this.tempShowName = in.readString();
        // Builds an ArrayList using LabelBean.CREATOR. A list written as null comes back as null,
        // and an empty list comes back empty.
        this.labelList = in.createTypedArrayList(LabelBean.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getTempShowName() {
        return tempShowName;
    }

    public void setTempShowName(String tempShowName) {
        this.tempShowName = tempShowName;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelBean> labelList) {
        this.labelList = labelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.showName);
        dest.writeString(this.tempShowName);
        // writeTypedList writes a count and then each LabelBean's fields, which is the format
        // createTypedArrayList in the constructor expects.
        dest.writeTypedList(this.labelList);
    }


    public static final Creator<LabelCategoryBean> CREATOR = new Creator<LabelCategoryBean>() {
        @Override
        public LabelCategoryBean createFromParcel(Parcel source) {
            return new LabelCategoryBean(source);
        }

        @Override
        public LabelCategoryBean[] newArray(int size) {
            return new LabelCategoryBean[size];
        }
    };
}
