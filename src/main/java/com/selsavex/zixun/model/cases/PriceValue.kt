package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Price range as two ints. No check keeps startPrice at or below endPrice.
 */
class PriceValue : Parcelable {

    @SerializedName("end_price")
    var endPrice : Int = 0
    @SerializedName("start_price")
    var startPrice : Int = 0

    constructor(endPrice : Int = 0, startPrice : Int = 0) {
        this.endPrice = endPrice
        this.startPrice = startPrice
    }

    // All fields at their default values
    constructor() : this(0, 0)

    /**
     * endPrice is written before startPrice, and CREATOR reads them in that same order. Swapping
     * one side would swap the values.
     */
    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeInt(endPrice)
        dest.writeInt(startPrice)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<PriceValue> = object : Parcelable.Creator<PriceValue> {
            override fun createFromParcel(parcel : Parcel) : PriceValue = PriceValue(parcel.readInt(), parcel.readInt())
            override fun newArray(size : Int) : Array<PriceValue?> = arrayOfNulls(size)
        }
    }
}
