package com.selsavex.zixun.model.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a single nullable id. A null written to the parcel is restored as null, not as "".
 */
data class OrderQjbSaveBean(
    val apply_qjb_id: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderQjbSaveBean> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Only one string is stored, so no ordering can go wrong here. A new field would need
            // matching write and read calls.
            OrderQjbSaveBean(readString())
        }

        override fun newArray(size: Int): Array<OrderQjbSaveBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apply_qjb_id)
    }

}
