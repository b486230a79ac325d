package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * quanText is non-null and defaults to empty when the JSON lacks it.
 */
class QuanData(

    @SerializedName("quan_text")
    var quanText: String = ""

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quanText)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<QuanData> {
        override fun createFromParcel(parcel: Parcel): QuanData {
            // The non-null assertion throws if the parcel holds a null string; writeToParcel never
            // writes one.
            return QuanData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<QuanData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuanData> = Creator()
    }
}
