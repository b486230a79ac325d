package com.selsavex.zixun.model.user

import android.os.Parcel
import android.os.Parcelable

/**
 * All fourteen fields are nullable Strings, so the parcel holds exactly fourteen strings in
 * declaration order, and nulls survive the round trip.
 */
data class OrderQjbQueryBean(
    var apply_qjb_id: String? = "",
    var customer_id: String? = "",
    var shop_name: String? = "",
    var uid: String? = "",
    var user_name: String? = "",
    var phone: String? = "",
    var city_name: String? = "",
    var area_name: String? = "",
    var address: String? = "",
    var house_space: String? = "",
    var house_type: String? = "",
    var housing_projects: String? = "",
    var province_name: String? = "",
    var qjb_detail_url: String? = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OrderQjbQueryBean> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // These positional reads must follow the same field order as writeToParcel. Every
            // entry has the same type, so a mismatch swaps values with no error. For example,
            // reordering uid and user_name would put the name into uid.
            OrderQjbQueryBean(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString()
            )
        }

        override fun newArray(size: Int): Array<OrderQjbQueryBean?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * The write order here is the parcel format. Keep it in step with the constructor parameter
     * order that createFromParcel relies on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apply_qjb_id)
        parcel.writeString(customer_id)
        parcel.writeString(shop_name)
        parcel.writeString(uid)
        parcel.writeString(user_name)
        parcel.writeString(phone)
        parcel.writeString(city_name)
        parcel.writeString(area_name)
        parcel.writeString(address)
        parcel.writeString(house_space)
        parcel.writeString(house_type)
        parcel.writeString(housing_projects)
        parcel.writeString(province_name)
        parcel.writeString(qjb_detail_url)
    }

}
