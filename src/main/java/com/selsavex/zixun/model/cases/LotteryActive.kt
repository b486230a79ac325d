package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LotteryActive(
        @SerializedName("active_name")
        var activeName: String? = null,
        @SerializedName("active_text")
        var activeText: String? = null,
        @SerializedName("prize_level_1_name")
        var prizeLevel1Name: String? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LotteryActive> = object : Parcelable.Creator<LotteryActive> {
            // The three strings are read in the order writeToParcel writes them. Each may be null,
            // matching the nullable properties.
            override fun createFromParcel(parcel: Parcel) =
                    LotteryActive(
                            parcel.readString(),
                            parcel.readString(),
                            parcel.readString()
                    )

            override fun newArray(size: Int): Array<LotteryActive?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in CREATOR, because all three values are strings
     * and a swap would go unnoticed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activeName)
        parcel.writeString(activeText)
        parcel.writeString(prizeLevel1Name)
    }
}
