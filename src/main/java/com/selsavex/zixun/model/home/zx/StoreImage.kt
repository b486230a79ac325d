package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * desc and name have no SerializedName, so Gson matches them by field name directly.
 */
class StoreImage(

    @SerializedName("img_url")
    var imgUrl: String? = null,

    @SerializedName("cover_url")
    var coverUrl: String? = null,

    @SerializedName("is_video")
    var isVideo: Int = 0,

    var desc: String? = null,

    @SerializedName("img_type")
    var imgType: Int = 0,

    var name: String? = null

) : Parcelable {
    /**
     * isVideo and imgType are ints sitting between strings; keep this order identical in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(coverUrl)
        parcel.writeInt(isVideo)
        parcel.writeString(desc)
        parcel.writeInt(imgType)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StoreImage> {
        override fun createFromParcel(parcel: Parcel): StoreImage {
            // Order: imgUrl, coverUrl, isVideo, desc, imgType, name, matching writeToParcel.
            return StoreImage(
                parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(),
                parcel.readString()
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
