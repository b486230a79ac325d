package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

data class ShopList(
        var shop_list: List<Shop>? = null

) :Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Layout: 0 for null, or 1, the count and each Shop's fields inline. An empty list writes
         * 1 then 0 and reads back as empty, not null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                shop_list?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(shop_list!!.size)
                        for (shop in shop_list!!){
                                shop.writeToParcel(parcel, 0)
                        }
                } ?: run {
                        parcel.writeInt(0)
                }
        }

        companion object CREATOR : Parcelable.Creator<ShopList> {

                override fun createFromParcel(parcel: Parcel): ShopList {
                        return ShopList(
                                when (parcel.readInt()) {
                                        0 -> null
                                        else -> {
                                                var size = parcel.readInt()
                                                ArrayList<Shop>(size).apply {
                                                        while (size != 0) {
                                                                // Shops were written inline with no class name, so
                                                                // they must be read with Shop.createFromParcel, not
                                                                // readParcelable.
                                                                add(Shop.createFromParcel(parcel))
                                                                size--
                                                        }
                                                }
                                        }
                                }
                        )
                }

                override fun newArray(size: Int): Array<ShopList?> {
                        return arrayOfNulls(size)
                }
        }

}
