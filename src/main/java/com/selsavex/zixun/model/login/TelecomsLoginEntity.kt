package com.selsavex.zixun.model.login

import android.os.Parcel
import android.os.Parcelable

/**
 * A result of -1 is only the default for an unset response.
 */
data class TelecomsLoginEntity(
    var result: Int = -1,
    var msg: String = "",
    var data: TelecomsLoginData? = null
): Parcelable {
    /**
     * The last argument reads an int flag; only a nonzero flag makes it read a nested
     * TelecomsLoginData, otherwise data is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().takeIf { it != 0 }?.let { TelecomsLoginData.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(result)
        parcel.writeString(msg)
        // The flag comes before the nested data so the constructor knows whether to parse it.
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TelecomsLoginEntity> {
        override fun createFromParcel(parcel: Parcel): TelecomsLoginEntity {
            return TelecomsLoginEntity(parcel)
        }

        override fun newArray(size: Int): Array<TelecomsLoginEntity?> {
            return arrayOfNulls(size)
        }
    }

}
