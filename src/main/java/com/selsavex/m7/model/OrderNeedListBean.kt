package com.selsavex.m7.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderNeedListBean(
        @SerializedName("need_info_list")
        val needInfoList: java.util.ArrayList<NeedInfo>?,
        val mobile: String
) : Parcelable {
    /**
     * Field order must match writeToParcel: a marker, then the list if present, then the mobile
     * string.
     */
    constructor(parcel: Parcel) : this(
            // a non-zero marker is followed by the list size and the bare items
            if (parcel.readInt() != 0) {
                parcel.readInt().let { count ->
                    ArrayList<NeedInfo>(count).apply {
                        repeat(count) { add(NeedInfo.CREATOR.createFromParcel(parcel)) }
                    }
                }
            } else null,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A marker of 1 means a list follows and 0 means null, so an empty list stays distinct
        // from a null one.
        if (needInfoList != null) {
            parcel.writeInt(1)
            parcel.writeInt(needInfoList.size)
            needInfoList.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
        // The mobile string is written last and is asserted non-null when read back.
        parcel.writeString(mobile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderNeedListBean> {
        override fun createFromParcel(parcel: Parcel): OrderNeedListBean {
            return OrderNeedListBean(parcel)
        }

        override fun newArray(size: Int): Array<OrderNeedListBean?> {
            return arrayOfNulls(size)
        }
    }
}
