package com.selsavex.zixun.model.user

import android.os.Parcel
import android.os.Parcelable

/**
 * Two nullable strings are parcelled as title then link. The "" defaults apply only to direct
 * construction, never to unparcelling.
 */
data class ResumeDeliveryBean(val title: String? = "", val link: String? = "") : Parcelable{

    companion object CREATOR : Parcelable.Creator<ResumeDeliveryBean> {
        /**
         * Reads title and then link, the same order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ResumeDeliveryBean(
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<ResumeDeliveryBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
    }

}
