package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * isAuth is a plain Int and not nullable, so it is written and read without any presence flag.
 */
class ForemanInfoBean(@SerializedName("is_auth") val isAuth: Int, val auth: String? = null, val url: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Write order isAuth, auth, url must match the Parcel constructor; reordering corrupts the
     * fields read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isAuth)
        parcel.writeString(auth)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForemanInfoBean> = object : Parcelable.Creator<ForemanInfoBean> {
            override fun createFromParcel(parcel: Parcel): ForemanInfoBean {
                return ForemanInfoBean(parcel)
            }

            override fun newArray(size: Int): Array<ForemanInfoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
