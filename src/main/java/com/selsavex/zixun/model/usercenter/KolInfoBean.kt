package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable

class KolInfoBean(
    val auth: String? = null,
    val url: String? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Both strings may be null; writeString and readString carry null through, so no flag is
     * needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(auth)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader must take auth then url, the order writeToParcel uses.
     */
    companion object CREATOR : Parcelable.Creator<KolInfoBean> {
        override fun createFromParcel(parcel: Parcel): KolInfoBean {
            return KolInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<KolInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
