package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CpcShopTagBean(
        @SerializedName("tag_name")
        var tagName: String? = null,
        var sort: Int = 0
) : Parcelable {
    /**
     * Field order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tagName)
        parcel.writeInt(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CpcShopTagBean> {
        override fun createFromParcel(parcel: Parcel): CpcShopTagBean {
            // tagName may come back null, which the nullable field accepts.
            return CpcShopTagBean(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CpcShopTagBean?> {
            return arrayOfNulls(size)
        }
    }
}
