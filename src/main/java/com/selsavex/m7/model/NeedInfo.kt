package com.selsavex.m7.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NeedInfo(
        val address: String,
        @SerializedName("create_time")
        val createTime: String,
        @SerializedName("housing_projects")
        val housingProjects: String,
        @SerializedName("need_id")
        val needId: Int,
        @SerializedName("need_status")
        val needStatus: String,
        @SerializedName("shop_info_list")
        val shopInfoList: List<ShopInfo>,
        @SerializedName("user_name")
        val userName: String
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one must be
     * mirrored in the other.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            // the list is written as its size followed by the bare items
            parcel.readInt().let { count ->
                ArrayList<ShopInfo>(count).apply {
                    // Items are read with the ShopInfo creator because they were written without a
                    // type header.
                    repeat(count) { add(ShopInfo.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString()!!) {
    }

    /**
     * Strings are asserted non-null on read, so none of these fields may be null when written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(createTime)
        parcel.writeString(housingProjects)
        parcel.writeInt(needId)
        parcel.writeString(needStatus)
        parcel.writeInt(shopInfoList.size)
        // Items are written bare after the count, e.g. 2 shops give the count 2 followed by two
        // ShopInfo records.
        shopInfoList.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeString(userName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NeedInfo> {
        override fun createFromParcel(parcel: Parcel): NeedInfo {
            return NeedInfo(parcel)
        }

        override fun newArray(size: Int): Array<NeedInfo?> {
            return arrayOfNulls(size)
        }
    }
}
