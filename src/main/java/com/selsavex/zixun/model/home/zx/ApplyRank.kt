package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable

/**
 * 美家中国榜
 */
class ApplyRank(
        var num: Int = 0, //报名人数
        var rank: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(num)
        parcel.writeInt(rank)
    }

    companion object CREATOR : Parcelable.Creator<ApplyRank> {
        /**
         * Kotlin evaluates arguments left to right, so num is read before rank, matching the write
         * order.
         */
        override fun createFromParcel(source: Parcel): ApplyRank = ApplyRank(source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<ApplyRank?> = arrayOfNulls(size)
    }

}
