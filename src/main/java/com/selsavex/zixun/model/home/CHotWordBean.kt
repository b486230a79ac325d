package com.selsavex.zixun.model.home

import android.os.Parcel
import android.os.Parcelable

data class CHotWordBean(var name: String = "", var url: String = "", var color: String = "", var searchtime: String = "", var search: String = "") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here must match the constructor argument order in Creator, or values land in
        // the wrong properties.
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(color)
        parcel.writeString(searchtime)
        parcel.writeString(search)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CHotWordBean> {
        /**
         * Reads five strings back in write order: name, url, color, searchtime, search.
         */
        override fun createFromParcel(parcel: Parcel): CHotWordBean {
            return CHotWordBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CHotWordBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable runtime looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CHotWordBean> = Creator()
    }
}
