package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PriceValue(

    @SerializedName("end_price")
    var endPrice: Int = 0,

    @SerializedName("start_price")
    var startPrice: Int = 0

) : Parcelable {
    /**
     * End price is written before start price, matching the constructor order, not the JSON order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(endPrice)
        parcel.writeInt(startPrice)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<PriceValue> {
        override fun createFromParcel(parcel: Parcel): PriceValue {
            // The first readInt becomes endPrice; swapping the writes would swap the bounds
            // silently.
            return PriceValue(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PriceValue?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceValue> = Creator()
    }
}
