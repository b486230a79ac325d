package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Holds a status code, a status URL and a picture URL; both strings may be null across parceling.
 */
class PubPictures(
    @SerializedName("status")
    var status: Int = 0,

    @SerializedName("status_url")
    var statusUrl: String? = null,

    @SerializedName("url")
    var url: String? = null
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(statusUrl)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PubPictures> {
        override fun createFromParcel(parcel: Parcel): PubPictures {
            // The int is read first because status was written first; reordering the reads would
            // misalign the strings.
            return PubPictures(parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PubPictures?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this CREATOR by name, so it must stay a static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PubPictures> = Creator()
    }

}
