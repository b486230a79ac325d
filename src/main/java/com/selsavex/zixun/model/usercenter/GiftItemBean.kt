package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class GiftItemBean(
    val id: String? = "",
    @SerializedName("image_url") val imageUrl: String? = "",
    @SerializedName("award_status") val awardStatus: Int = 0,
    @SerializedName("award_name") val awardName: String? = "",
    @SerializedName("award_type") val awardType: Int = 0,
    @SerializedName("award_instructions") val awardInstructions: String = "",
    @SerializedName("operating_life") val operatingLife: String = "",
    @SerializedName("delivery_status") val deliveryStatus: Int,
    val code: String = "",
    @SerializedName("user_address_link") val userAddressLink: String? = "",
    var showTips: Boolean = false
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. The !! reads assume those strings were written
     * non-null, which holds because those properties are non-nullable.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeInt(awardStatus)
        parcel.writeString(awardName)
        parcel.writeInt(awardType)
        parcel.writeString(awardInstructions)
        parcel.writeString(operatingLife)
        // deliveryStatus has no default, so it must always be supplied when constructing directly.
        parcel.writeInt(deliveryStatus)
        parcel.writeString(code)
        parcel.writeString(userAddressLink)
        // Boolean stored as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if (showTips) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR is exposed as the static field Android looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<GiftItemBean> {
        override fun createFromParcel(parcel: Parcel): GiftItemBean {
            return GiftItemBean(parcel)
        }

        override fun newArray(size: Int): Array<GiftItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
