package com.selsavex.zixun.model.home.measuring

import android.os.Parcel
import android.os.Parcelable

/**
 * Written inline by ShopDetail, so the two string lists here form part of ShopDetail's parcel
 * layout and must keep this order.
 */
class StoreEventsEntity( var activity: MutableList<String>? = null,
                              var coupon: MutableList<String>? = null):Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeStringList keeps null distinct from an empty list, and createStringArrayList
            // restores the null, so the order activity then coupon must match the reader.
            writeStringList(activity)
            writeStringList(coupon)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreEventsEntity> = object : Parcelable.Creator<StoreEventsEntity> {
            override fun createFromParcel(source: Parcel): StoreEventsEntity = StoreEventsEntity(source.createStringArrayList(), source.createStringArrayList())
            override fun newArray(size: Int): Array<StoreEventsEntity?> = arrayOfNulls(size)
        }
    }
}
