package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LiveStatusBean(
        var status :Int,
        @SerializedName("status_str")
        var statusStr: String
) : Parcelable {

    /**
     * The write order, int then string, is the order the creator reads back in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeString(statusStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveStatusBean> = Creator()
    }

    class Creator : Parcelable.Creator<LiveStatusBean> {
        override fun createFromParcel(parcel: Parcel): LiveStatusBean {
            // statusStr is non-null, so a null string in the parcel throws on the !!.
            return LiveStatusBean(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LiveStatusBean?> {
            return arrayOfNulls(size)
        }
    }
}
