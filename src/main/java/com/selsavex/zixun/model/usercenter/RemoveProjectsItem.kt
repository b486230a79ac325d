package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel order is customerId, houseAddress, houseStructure, houseArea; write and read must stay in
 * step.
 */
data class RemoveProjectsItem(
    @SerializedName("customer_id")
    val customerId: Int,
    @SerializedName("house_address")
    val houseAddress: String,
    @SerializedName("house_structure")
    val houseStructure: String,
    @SerializedName("house_area")
    val houseArea: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(customerId)
        dest.writeString(houseAddress)
        dest.writeString(houseStructure)
        dest.writeString(houseArea)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoveProjectsItem> {
            // Reads one int then three strings, matching writeToParcel so the parent list can read
            // items back to back.
            override fun createFromParcel(parcel: android.os.Parcel): RemoveProjectsItem {
                return RemoveProjectsItem(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RemoveProjectsItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
