package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode and copy over all fourteen constructor fields,
 * including the two URL lists.
 */
data class RecommendAdItemBean(
        var id: Int? = 0,
        var title: String? = null,
        @SerializedName(value = "image_url", alternate = [])
        var imageUrl: String?=null,
        @SerializedName(value = "service_name", alternate = [])
        var serviceName: String?=null,
        @SerializedName(value = "service_count", alternate = [])
        var serviceCount: Int?=0,
        var label: String?=null,
        var address: String?=null,
        @SerializedName(value = "display_order", alternate = [])
        var displayOrder: Int?=0,
        var service: String?=null,
        @SerializedName(value = "service_count_format", alternate = [])
        var serviceCountFormat: String?=null,
        var ad_id:String?=null,
        var icon_url: String? = null,
        var show_urls: List<String>? =null,
        var click_urls: List<String>? =null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendAdItemBean> {
            override fun createFromParcel(source: Parcel): RecommendAdItemBean = with(source) {

                // Each nullable Int is preceded by a presence marker: 1 means a value follows, 0
                // means null and nothing follows. For example, id = 5 is written as 1, 5 and id =
                // null as just 0. Both sides must keep the same field order and the same markers.
                RecommendAdItemBean(
                        if (readInt() != 0) readInt() else null,
                        source.readString(),
                        readString(),
                        readString(),
                        if (readInt() != 0) readInt() else null,
                        source.readString(),
                        source.readString(),
                        if (readInt() != 0) readInt() else null,
                        source.readString(),
                        readString(),
                        readString(),
                        readString(),
                        createStringArrayList(),
                        createStringArrayList()
                )

            }

            override fun newArray(size: Int): Array<RecommendAdItemBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that order.
     * Strings may be null because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id != null) {
            writeInt(1)
            writeInt(id!!)
        } else {
            writeInt(0)
        }
        writeString(title)
        writeString(imageUrl)
        writeString(serviceName)
        if (serviceCount != null) {
            writeInt(1)
            writeInt(serviceCount!!)
        } else {
            writeInt(0)
        }
        writeString(label)
        writeString(address)
        if (displayOrder != null) {
            writeInt(1)
            writeInt(displayOrder!!)
        } else {
            writeInt(0)
        }
        writeString(service)
        writeString(serviceCountFormat)
        writeString(ad_id)
        writeString(icon_url)
        // writeStringList accepts a null list and createStringArrayList returns null for it again,
        // so show_urls and click_urls keep their nullness.
        writeStringList(show_urls)
        writeStringList(click_urls)
        Unit
    }

}
