package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable

/**
 * Layout: score (flag + int), itemName, itemType (flag + int), modifyFlag, result.
 */
data class ElectronicInfo(
    var deductReportScore: Int? = null,
    var itemName: String? = null,
    var itemType: Int? = null,
    var modifyFlag: String? = null,
    var result: String? = null
) : Parcelable {
    // Nullable ints are written as a presence flag followed by the value.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Each nullable Int writes flag 1 plus the value, or flag 0 alone, so null and 0 stay
     * distinct; for example a score of 0 writes 1 then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val deductReportScore = this.deductReportScore
        if (deductReportScore != null) {
            parcel.writeInt(1)
            parcel.writeInt(deductReportScore)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(itemName)
        // The same flag encoding is used for itemType, placed after itemName to match the read
        // order.
        val itemType = this.itemType
        if (itemType != null) {
            parcel.writeInt(1)
            parcel.writeInt(itemType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(modifyFlag)
        parcel.writeString(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElectronicInfo> {
        override fun createFromParcel(parcel: Parcel): ElectronicInfo {
            return ElectronicInfo(parcel)
        }

        override fun newArray(size: Int): Array<ElectronicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
