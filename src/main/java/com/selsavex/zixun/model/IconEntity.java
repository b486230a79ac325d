package com.selsavex.zixun.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding the two ints suc_p and suc_g.
 */
public class IconEntity implements Parcelable {
    private int suc_p;
    private int suc_g;

    public IconEntity() {
    }

    /**
     * Reads suc_p then suc_g, the order writeToParcel uses; swapping either side swaps the values.
     */
    protected IconEntity(Parcel in) {
        this.suc_p = in.readInt();
        this.suc_g = in.readInt();
    }

    public int getSuc_p() {
        return suc_p;
    }

    public void setSuc_p(int suc_p) {
        this.suc_p = suc_p;
    }

    public int getSuc_g() {
        return suc_g;
    }

    public void setSuc_g(int suc_g) {
        this.suc_g = suc_g;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly two ints; the parcel carries no version or length, so adding a field needs
     * matching changes on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.suc_p);
        dest.writeInt(this.suc_g);
    }

    public static final Parcelable.Creator<IconEntity> CREATOR = new Parcelable.Creator<IconEntity>() {
        @Override
        public IconEntity createFromParcel(Parcel source) {
            return new IconEntity(source);
        }

        @Override
        public IconEntity[] newArray(int size) {
            return new IconEntity[size];
        }
    };
}
