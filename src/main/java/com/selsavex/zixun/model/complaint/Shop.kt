package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

data class Shop(
        var shop_id: Int? = null,
        var shop_logo: String? = null,
        var shop_name: String? = null
) :Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // presence flag 1 followed by the value, or 0 when absent
                parcel.writeInt(shop_id?.let { parcel.writeInt(1);it } ?: 0)
                parcel.writeString(shop_logo)
                parcel.writeString(shop_name)
        }

        companion object CREATOR : Parcelable.Creator<Shop> {
                override fun createFromParcel(parcel: Parcel): Shop {
                        // Kotlin evaluates these arguments left to right, so reads follow the
                        // write order: flag, optional id, logo, name.
                        return Shop(

                                when (parcel.readInt()) {
                                        0 -> null
                                        else -> parcel.readInt()
                                }, parcel.readString(), parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<Shop?> {
                        return arrayOfNulls(size)
                }
        }


}
