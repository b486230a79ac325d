package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Price range holder. endPrice is written before startPrice.
 */
class ZhuangxiuProductQuanbao(
        @SerializedName("end_price")
        var endPrice: Int = 0,

        @SerializedName("start_price")
        var startPrice: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(endPrice)
        dest.writeInt(startPrice)
    }

    class Creator : Parcelable.Creator<ZhuangxiuProductQuanbao> {
        override fun createFromParcel(source: Parcel): ZhuangxiuProductQuanbao {
            // Kotlin evaluates arguments left to right. The first readInt therefore yields
            // endPrice, matching the write order. Swapping the constructor parameters would
            // silently exchange the values.
            return ZhuangxiuProductQuanbao(source.readInt(), source.readInt())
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
