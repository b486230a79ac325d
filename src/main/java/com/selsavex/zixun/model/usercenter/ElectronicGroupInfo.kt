package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable

/**
 * Layout: groupName, then a presence flag, size and each ElectronicInfo item.
 */
data class ElectronicGroupInfo(
    var groupName: String? = null,
    var electronicInfoList: List<ElectronicInfo>? = null
) : Parcelable {

    // The list is written as a presence flag, then its size, then each item.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // An empty list round-trips as an empty ArrayList, not null, because its flag is 1.
            val size = parcel.readInt()
            ArrayList<ElectronicInfo>(size).apply {
                repeat(size) { add(ElectronicInfo.CREATOR.createFromParcel(parcel)) }
            }
        } else null
    )

    /**
     * Must mirror the Parcel constructor: string first, then the list encoding.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        val electronicInfoList = this.electronicInfoList
        if (electronicInfoList != null) {
            parcel.writeInt(1)
            parcel.writeInt(electronicInfoList.size)
            for (info in electronicInfoList) {
                info.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElectronicGroupInfo> {
        override fun createFromParcel(parcel: Parcel): ElectronicGroupInfo {
            return ElectronicGroupInfo(parcel)
        }

        override fun newArray(size: Int): Array<ElectronicGroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
