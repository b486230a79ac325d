package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is var and defaults are given, so JSON parsing can build an instance without
 * arguments.
 */
data class FloorBean(var id: Int? = 0,
                     var title: String? = "",
                     var sub_title: String? = "",
                     var address: String? = "",
                     var icon_list: MutableList<ServiceIconBean>? = null) : Parcelable {
    // Nullable values are preceded by a presence flag; the list is written as its size followed by the items
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // Assumes each icon was written by ServiceIconBean.writeToParcel in the same
                // format its CREATOR reads back.
                val size = parcel.readInt()
                val list = ArrayList<ServiceIconBean>(size)
                repeat(size) { list.add(ServiceIconBean.CREATOR.createFromParcel(parcel) as ServiceIconBean) }
                list
            } else null) {
    }

    /**
     * Field order here must match the Parcel constructor exactly; a presence flag of 1 or 0
     * precedes the nullable id and list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(sub_title)
        parcel.writeString(address)
        val iconList = icon_list
        if (iconList != null) {
            parcel.writeInt(1)
            // Size goes before the items so the reader knows how many to read; an empty list
            // writes 1, 0 and reads back as an empty list, not null.
            parcel.writeInt(iconList.size)
            for (bean in iconList) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloorBean> = object : Parcelable.Creator<FloorBean> {
            override fun createFromParcel(parcel: Parcel): FloorBean {
                return FloorBean(parcel)
            }

            override fun newArray(size: Int): Array<FloorBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
