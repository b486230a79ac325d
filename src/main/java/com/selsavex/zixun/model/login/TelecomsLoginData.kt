package com.selsavex.zixun.model.login

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to an empty string, so a default instance is never null-filled.
 */
data class TelecomsLoginData(
    var accessCode: String = "",
    var expiredTime: String = "",
    var operatorType: String = "",
    var authCode: String = ""
): Parcelable {
    /**
     * The four reads must follow the write order in writeToParcel. Each non-null assertion throws
     * if a null string was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessCode)
        parcel.writeString(expiredTime)
        parcel.writeString(operatorType)
        parcel.writeString(authCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelecomsLoginData> {
        override fun createFromParcel(parcel: Parcel): TelecomsLoginData {
            return TelecomsLoginData(parcel)
        }

        override fun newArray(size: Int): Array<TelecomsLoginData?> {
            return arrayOfNulls(size)
        }
    }

}
