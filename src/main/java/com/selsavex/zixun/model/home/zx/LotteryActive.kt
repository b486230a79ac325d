package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields by the serialized names; the parcel carries them as three strings, any of
 * which may be null.
 */
class LotteryActive(

    @SerializedName("active_name")
    var activeName: String? = null,

    @SerializedName("active_text")
    var activeText: String? = null,

    @SerializedName("prize_level_1_name")
    var prizeLevel1Name: String? = null

) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activeName)
        parcel.writeString(activeText)
        parcel.writeString(prizeLevel1Name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<LotteryActive> {
        override fun createFromParcel(parcel: Parcel): LotteryActive {
            // Reads must follow the write order in writeToParcel, because parcel fields carry no
            // names.
            return LotteryActive(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LotteryActive?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LotteryActive> = Creator()
    }
}
