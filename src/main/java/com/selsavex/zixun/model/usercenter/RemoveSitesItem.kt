package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RemoveSitesItem(
        @SerializedName("customer_id")
        val customerId: Int,
        @SerializedName("house_address")
        val houseAddress: String,
        @SerializedName("house_structure")
        val houseStructure: String,
        @SerializedName("house_area")
        val houseArea: String
) : Parcelable {
    /** 
     * Constructs a RemoveSitesItem from a Parcel
     * @param parcel Source Parcel
     */
    private constructor(parcel: Parcel) : this(
            customerId = parcel.readInt(),
            houseAddress = parcel.readString()!!,
            houseStructure = parcel.readString()!!,
            houseArea = parcel.readString()!!
    )

    override fun describeContents() = 0

    /**
     * customerId is written first as an Int, then the three strings in declaration order, matching
     * the constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(customerId)
        writeString(houseAddress)
        writeString(houseStructure)
        writeString(houseArea)
        Unit
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<RemoveSitesItem> = object : Parcelable.Creator<RemoveSitesItem> {
            override fun createFromParcel(source: Parcel): RemoveSitesItem {
                return RemoveSitesItem(source)
            }

            override fun newArray(size: Int): Array<RemoveSitesItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
