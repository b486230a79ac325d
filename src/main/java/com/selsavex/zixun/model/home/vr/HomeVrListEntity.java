package com.selsavex.zixun.model.home.vr;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the "vr_list" array of a home VR response and carries it across a Parcel.
 */
public class HomeVrListEntity implements Parcelable {

    @SerializedName(value = "vr_list")
    private List<HomeVrEntity> vrList;

    public List<HomeVrEntity> getVrList() {
        return vrList;
    }

    public void setVrList(List<HomeVrEntity> vrList) {
        this.vrList = vrList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are rebuilt with HomeVrEntity.CREATOR, so a subclass instance in the list would
        // come back as its base type.
        dest.writeTypedList(this.vrList);
    }

    public HomeVrListEntity() {
    }

    protected HomeVrListEntity(Parcel in) {
        this.vrList = in.createTypedArrayList(HomeVrEntity.CREATOR);
    }

    public static final Parcelable.Creator<HomeVrListEntity> CREATOR = new Parcelable.Creator<HomeVrListEntity>() {
        @Override
        public HomeVrListEntity createFromParcel(Parcel source) {
            return new HomeVrListEntity(source);
        }

        @Override
        public HomeVrListEntity[] newArray(int size) {
            return new HomeVrListEntity[size];
        }
    };
}
