package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Grid cell model holding a label, a drawable resource id and a selection flag.
 */
public class GridEntity implements Parcelable {
    public static final Parcelable.Creator<GridEntity> CREATOR = new Parcelable.Creator<GridEntity>() {
        @Override
        public GridEntity createFromParcel(Parcel source) {
            return new GridEntity(source);
        }

        @Override
        public GridEntity[] newArray(int size) {
            return new GridEntity[size];
        }
    };
    private String name;
    private int drawableRes;
    private boolean isSelected;

    public GridEntity() {

    }

    /**
     * Reads name, drawableRes, isSelected in that order, matching writeToParcel.
     */
    protected GridEntity(Parcel in) {
        this.name = in.readString();
        this.drawableRes = in.readInt();
        this.isSelected = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.drawableRes);
        // Boolean written as one byte; any nonzero value reads back as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Two GridEntity objects are equal when their names are equal; drawableRes and isSelected are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj != null && obj instanceof GridEntity){
            // Calls getName() on this object, so a null name throws here when compared with
            // another GridEntity.
            return getName().equals(((GridEntity) obj).getName());
        }
        // Other objects fall back to identity comparison.
        return super.equals(obj);
    }
}
