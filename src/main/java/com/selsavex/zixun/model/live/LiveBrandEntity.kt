package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * records is not written in any writeToParcel here, so only Gson fills it. The default is an empty
 * mutable list exposed as read-only List.
 */
class LiveBrandEntity(var records: List<LiveBrandBean> = emptyList<LiveBrandBean>().toMutableList()) : BaseEntity() {

    /**
     * Parcel order is brandId, brandName, price, picUrl, displayOrder; the two Longs sit at both
     * ends and must stay there for the reader.
     */
    data class LiveBrandBean(@SerializedName("brand_id") var brandId: Long = 0
                             , @SerializedName("brand_name") var brandName: String = ""
                             , var price: String = ""
                             , @SerializedName("pic_url") var picUrl: String = ""
                             , @SerializedName("display_order") var displayOrder: Long = 0) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(brandId)
            parcel.writeString(brandName)
            parcel.writeString(price)
            parcel.writeString(picUrl)
            parcel.writeLong(displayOrder)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LiveBrandBean> {
            override fun createFromParcel(parcel: Parcel): LiveBrandBean {
                // The !! on each string relies on the non-null String properties, so writeToParcel
                // never emits null for them.
                return LiveBrandBean(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong())
            }

            override fun newArray(size: Int): Array<LiveBrandBean?> {
                return arrayOfNulls(size)
            }
        }

    }

}
