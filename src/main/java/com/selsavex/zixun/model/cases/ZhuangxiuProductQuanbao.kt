package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ZhuangxiuProductQuanbao(
        @SerializedName("end_price")
        var endPrice: Int = 0,
        @SerializedName("start_price")
        var startPrice: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // endPrice is written before startPrice, even though the constructor lists them in
            // that same order.
            writeInt(endPrice)
            writeInt(startPrice)
        }
    }

    class Creator : Parcelable.Creator<ZhuangxiuProductQuanbao> {
        override fun createFromParcel(parcel: Parcel): ZhuangxiuProductQuanbao {
            // Positional arguments work only because the constructor order, endPrice then
            // startPrice, matches the write order. Reordering the constructor parameters would
            // swap the two prices.
            return ZhuangxiuProductQuanbao(parcel.readInt(), parcel.readInt())

        }

        override fun newArray(size: Int): Array<ZhuangxiuProductQuanbao?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZhuangxiuProductQuanbao> = Creator()
    }
}
