package com.selsavex.zixun.model.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Both strings are written and read in the same fixed order: title first, then content.
 */
data class OrderQjbMessageBean(val title: String, val content: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderQjbMessageBean> {
        /**
         * Reads title and then content, mirroring writeToParcel; swapping the calls would silently
         * exchange the two values.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            OrderQjbMessageBean(
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<OrderQjbMessageBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

}
