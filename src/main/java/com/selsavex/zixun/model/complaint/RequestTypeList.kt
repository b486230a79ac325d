package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

data class RequestTypeList(
        var request_type_list: List<String>? = null
) :Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Null and empty stay distinct: null is written as length -1 and
                // createStringArrayList returns null for it.
                parcel.writeStringList(request_type_list)
        }

        companion object CREATOR : Parcelable.Creator<RequestTypeList> {


                override fun createFromParcel(parcel: Parcel): RequestTypeList {
                        return RequestTypeList(parcel.createStringArrayList())
                }

                override fun newArray(size: Int): Array<RequestTypeList?> {
                        return arrayOfNulls(size)
                }
        }


}
