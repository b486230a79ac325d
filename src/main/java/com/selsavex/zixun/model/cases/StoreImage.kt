package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StoreImage(
        @SerializedName(value = "img_url")
        var imgUrl: String? = null,
        @SerializedName(value = "cover_url")
        var coverUrl: String? = null,
        @SerializedName(value = "is_video")
        var isVideo: Int = 0,
        var desc: String? = null,
        @SerializedName(value = "img_type")
        var imgType: Int = 0,
        var name: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is string, string, int, string, int, string, and createFromParcel has to
     * consume values in that same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(imgUrl)
            writeString(coverUrl)
            // isVideo is an Int flag rather than a Boolean, so it is written with writeInt. Its
            // default is 0.
            writeInt(isVideo)
            writeString(desc)
            writeInt(imgType)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<StoreImage> {
        override fun createFromParcel(parcel: Parcel): StoreImage {
            // Reads follow the write order exactly. A null string written for desc or name comes
            // back as null.
            return StoreImage(
                    imgUrl = parcel.readString(),
                    coverUrl = parcel.readString(),
                    isVideo = parcel.readInt(),
                    desc = parcel.readString(),
                    imgType = parcel.readInt(),
                    name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StoreImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreImage> = Creator()
    }
}
