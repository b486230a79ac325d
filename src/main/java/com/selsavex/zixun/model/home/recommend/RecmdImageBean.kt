package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable

data class RecmdImageBean(
    var url: String = "",
    var alt: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so any new field must be added at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(url)
        writeString(alt)
    }

    class Creator : Parcelable.Creator<RecmdImageBean> {
        override fun createFromParcel(source: Parcel): RecmdImageBean = RecmdImageBean(
            source.readString(),
            source.readString()
        )
        override fun newArray(size: Int): Array<RecmdImageBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecmdImageBean> = Creator()
    }
}
