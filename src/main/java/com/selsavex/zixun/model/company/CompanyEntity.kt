package com.selsavex.zixun.model.company

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CompanyEntity(
    @SerializedName("have_shop_follow")
    var haveShopFollow: String = "",
    @SerializedName("current_shop_follow")
    var currentShopFollow: Int = 0
) : Parcelable {

    /**
     * Fields are written in the same order createFromParcel reads them back, so any added or
     * reordered field must change both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(haveShopFollow)
        parcel.writeInt(currentShopFollow)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR puts the static CREATOR field on the class, which is where
     * Android looks for it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CompanyEntity> {
        override fun createFromParcel(parcel: Parcel): CompanyEntity {
            return CompanyEntity(parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CompanyEntity?> {
            return arrayOfNulls(size)
        }
    }

}
