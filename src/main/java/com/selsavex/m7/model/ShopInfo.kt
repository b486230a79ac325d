package com.selsavex.m7.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopInfo(
        @SerializedName("shop_id")
        val shopId: Int,
        @SerializedName("shop_name")
        val shopName: String,
        @SerializedName("shop_link")
        val shopLink: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order (id, name, link) must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(shopId)
            writeString(shopName)
            writeString(shopLink)
        }
    }

    companion object CREATOR: Parcelable.Creator<ShopInfo> {
        override fun createFromParcel(parcel: Parcel): ShopInfo {
            // readString can return null while shopName and shopLink are non-null, so a null
            // written string fails at construction here.
            return ShopInfo(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopInfo?> {
            return arrayOfNulls(size)
        }
    }
}
