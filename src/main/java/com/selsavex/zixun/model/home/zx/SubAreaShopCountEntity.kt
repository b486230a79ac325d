package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * Parcel-backed model for one sub-area's shop counts. Field order in writeToParcel must match the
 * constructor argument order used by Creator.
 */
class SubAreaShopCountEntity(
    @SerializedName("area")
    var area: String? = null,
    @SerializedName("area_name")
    var areaName: String? = null,
    @SerializedName("area_name_alias")
    var areaNameAlias: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("city_name")
    var cityName: String = "",
    @SerializedName("shop_num")
    var shopNum: Int = 0,
    @SerializedName("shop_num_egt")
    var shopNumEgt: Int = 0
) : BaseEntity() {

    /**
     * Writes five strings and then two ints. Any change here must be mirrored in createFromParcel,
     * or every later value is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(area)
            writeString(areaName)
            writeString(areaNameAlias)
            writeString(city)
            writeString(cityName)
            writeInt(shopNum)
            writeInt(shopNumEgt)
        }
    }

    class Creator : Parcelable.Creator<SubAreaShopCountEntity> {

        /**
         * Reads back in the same order as writeToParcel: area, areaName, areaNameAlias, city,
         * cityName, shopNum, shopNumEgt.
         */
        override fun createFromParcel(parcel: Parcel): SubAreaShopCountEntity {
            return with(parcel) {
                SubAreaShopCountEntity(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<SubAreaShopCountEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubAreaShopCountEntity> = Creator()
    }
}
