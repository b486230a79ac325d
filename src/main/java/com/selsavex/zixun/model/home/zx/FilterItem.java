package com.selsavex.zixun.model.home.zx;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One selectable filter option. Identity is tagId plus tagName only; area and group are ignored by
 * equals and hashCode.
 */
public class FilterItem implements Parcelable {

    @SerializedName(value = "tag_id")
    public final String tagId;

    @SerializedName(value = "tag_name")
    public final String tagName;

    public final String area;

    public String group;


    public FilterItem(String tagId, String tagName) {
        // A missing area or group defaults to an empty string, not null. Items read from JSON or a
        // parcel may still hold null.
        this(tagId, tagName, "");
    }

    public FilterItem(String tagId, String tagName, String area) {
        this(tagId, tagName, area, "");
    }

    public FilterItem(String tagId, String tagName, String area, String group) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.area = area;
        this.group = group;
    }

    public String toString() {
        // Returns the id rather than the name, and never returns null.
        return tagId == null ? "" : tagId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterItem that = (FilterItem) o;

        // Two items with both tagIds null still count as equal, so null ids collide in sets and
        // maps.
        if (tagId != null ? !tagId.equals(that.tagId) : that.tagId != null) return false;
        return tagName != null ? tagName.equals(that.tagName) : that.tagName == null;
    }

    @Override
    public int hashCode() {
        int result = tagId != null ? tagId.hashCode() : 0;
        // This uses the same two fields as equals, so equal items always hash alike. Changing one
        // method without the other breaks HashSet lookups.
        result = 31 * result + (tagName != null ? tagName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tagId);
        dest.writeString(this.tagName);
        // The group is written before area, which is the reverse of the field order. The parcel
        // constructor reads in this same order, and the two must stay in step.
        dest.writeString(this.group);
        dest.writeString(this.area);
    }

    protected FilterItem(Parcel in) {
        this.tagId = in.readString();
        this.tagName = in.readString();
        this.group = in.readString();
        this.area = in.readString();
    }

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel source) {
            return new FilterItem(source);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };
}
