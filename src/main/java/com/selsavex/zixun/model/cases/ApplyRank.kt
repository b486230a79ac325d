package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable

class ApplyRank(
        var num: Int = 0,
        var rank: Int = 0): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyRank> = object : Parcelable.Creator<ApplyRank> {
            // Fields are read back in the same order writeToParcel writes them: num first, then
            // rank.
            override fun createFromParcel(parcel: Parcel) =
                    ApplyRank(
                            parcel.readInt(),
                            parcel.readInt()
                    )

            override fun newArray(size: Int): Array<ApplyRank?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keep this order in step with createFromParcel, because both ints share one type and a swap
     * would not be detected.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(num)
        parcel.writeInt(rank)
    }
}
