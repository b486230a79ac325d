/*
 * Parcelize generates each class's Parcel code from its constructor properties, so adding or
 * reordering a property changes the parcel format with no hand-written code to update. result
 * stays null until Gson fills it.
 */
package com.selsavex.zixun.model.usercenter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A measuring order a foreman may snatch: its details, and the pages of the order and of more
 * orders. Times are in seconds.
 */
@Parcelize
data class MyOrderSnatchInfo(
        @SerializedName("result") var result: Result? = null
) : Parcelable {

    @Parcelize
    data class Result(
            @SerializedName("info") var info: Info? = null,
            @SerializedName("order_detail_url") var orderDetailUrl: String? = null,
            @SerializedName("more_url") var moreUrl: String? = null
    ) : Parcelable

    /**
     * Every parameter has a default, so a no-argument constructor exists and Gson keeps these
     * defaults for keys missing from the JSON.
     */
    @Parcelize
    data class Info(
            @SerializedName("id") var id: String? = "",
            @SerializedName("created_at") var createdAt: Int = 0,
            @SerializedName("measurement_time") var measurementTime: Int = 0,
            @SerializedName("customer_name") var customerName: String? = "",
            @SerializedName("property_name") var propertyName: String? = "",
            @SerializedName("unit_area") var unitArea: String? = ""
    ) : Parcelable
}
