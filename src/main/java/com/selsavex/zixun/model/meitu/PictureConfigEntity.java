/*
 * Holds the picture detail page settings the server returns. Gson fills the fields from the keys
 * in @SerializedName, and the class is Parcelable so it can pass between Android components. The
 * parcel constructor and writeToParcel must handle the fields in the same order, after the
 * BaseEntity part.
 */
package com.selsavex.zixun.model.meitu;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * Settings of the picture detail page.
 */
public class PictureConfigEntity extends BaseEntity {

    /**
     * Kept as an int, not a boolean; a missing JSON key leaves it at 0.
     */
    @SerializedName("show_reservation")
    private int showReservation;

    @SerializedName("reservation_text")
    private String reservationText;

    public PictureConfigEntity() {
    }

    protected PictureConfigEntity(Parcel in) {
        // Base fields come first in the parcel, matching super.writeToParcel being called before
        // this class writes its own fields.
        super(in);
        this.showReservation = in.readInt();
        // readString gives back null when null was written, so a missing text survives a round
        // trip as null.
        this.reservationText = in.readString();
    }

    public int getShowReservation() {
        return showReservation;
    }

    public void setShowReservation(int showReservation) {
        this.showReservation = showReservation;
    }

    public String getReservationText() {
        return reservationText;
    }

    public void setReservationText(String reservationText) {
        this.reservationText = reservationText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.showReservation);
        dest.writeString(this.reservationText);
    }


    public static final Creator<PictureConfigEntity> CREATOR = new Creator<PictureConfigEntity>() {
        @Override
        public PictureConfigEntity createFromParcel(Parcel source) {
            return new PictureConfigEntity(source);
        }

        @Override
        public PictureConfigEntity[] newArray(int size) {
            return new PictureConfigEntity[size];
        }
    };
}
