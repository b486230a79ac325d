package com.selsavex.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel order is name, url, color, searchtime, search; createFromParcel reads in that order, so
 * adding or moving a property needs the same change in both places.
 */
data class HotWordBean(
        var name: String = "",
        var url: String = "",
        var color: String = "",
        var searchtime: String = "",
        var search: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The with(flags) block only groups the writes; nothing inside reads flags.
        with(flags) {
            dest.writeString(name)
            dest.writeString(url)
            dest.writeString(color)
            dest.writeString(searchtime)
            dest.writeString(search)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotWordBean> = object : Parcelable.Creator<HotWordBean> {
            override fun createFromParcel(source: Parcel): HotWordBean {
                return with(source) {
                    HotWordBean(
                            name = readString(),
                            url = readString(),
                            color = readString(),
                            searchtime = readString(),
                            search = readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<HotWordBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
