package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel field order is viewerUid, then the list; the Parcel constructor must read in exactly the
 * order writeToParcel writes, or every later field is misread.
 */
class CloudMonitorBean(
    @SerializedName(value = "viewer_uid")
    val viewerUid: String? = null,
    @SerializedName(value = "cloud_monitor_device_user_bind_items")
    val list: ArrayList<CloudDeviceBean>? = null
) : Parcelable {
    // The list is written as a presence flag, then its size, then each item.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // A null list and an empty list stay distinct: null writes only flag 0, while an empty
            // list writes flag 1 and size 0.
            val size = parcel.readInt()
            ArrayList<CloudDeviceBean>(size).apply {
                // Items are read in place from the same parcel with no per-item header, so each
                // item must consume exactly what its own writeToParcel wrote.
                repeat(size) { add(CloudDeviceBean.CREATOR.createFromParcel(parcel)) }
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(viewerUid)
        // Copied to a local so the null check smart-casts; the getter on a constructor val is read
        // once here.
        val list = this.list
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (bean in list) {
                // Flags are passed as 0 to nested items instead of forwarding the caller's flags.
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudMonitorBean> {
        override fun createFromParcel(parcel: Parcel): CloudMonitorBean {
            return CloudMonitorBean(parcel)
        }

        override fun newArray(size: Int): Array<CloudMonitorBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A device record parcels seven strings in declaration order; adding or reordering a property
     * requires the same change in both the Parcel constructor and writeToParcel.
     */
    data class CloudDeviceBean(
        @SerializedName(value = "device_no")
        var did: String? = "",
        @SerializedName(value = "id")
        var vuid: String? = "",
        @SerializedName(value = "device_manage_name")
        var name: String? = "admin",
        @SerializedName(value = "device_password")
        var pwd: String? = "",
        var imgUrl: String? = "",
        @SerializedName(value = "device_status")
        var state: String? = "",
        @SerializedName(value = "build_name")
        var address: String? = ""
    ) : Parcelable {
        /**
         * Values come back exactly as written, so a null written for name is read as null; the
         * "admin" default applies only to Kotlin callers that omit the argument.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(did)
            parcel.writeString(vuid)
            parcel.writeString(name)
            parcel.writeString(pwd)
            parcel.writeString(imgUrl)
            parcel.writeString(state)
            parcel.writeString(address)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CloudDeviceBean> {
            override fun createFromParcel(parcel: Parcel): CloudDeviceBean {
                return CloudDeviceBean(parcel)
            }

            override fun newArray(size: Int): Array<CloudDeviceBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
