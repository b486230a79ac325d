package com.selsavex.core.model

import android.os.Parcel
import android.os.Parcelable

data class TBaseDataEntity<T : Parcelable>(
        var code: Int = 0,
        var msg: String = "",
        var success: Boolean = true,
        var data: T? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is code, msg, success, data; createFromParcel must read in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(msg)
        dest.writeInt(if (success) 1 else 0)
        // writeParcelable accepts a null data and records its class name, so readParcelable can
        // rebuild it or return null.
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TBaseDataEntity<Parcelable>> = object : Parcelable.Creator<TBaseDataEntity<Parcelable>> {
            override fun createFromParcel(source: Parcel): TBaseDataEntity<Parcelable> {
                return with(source) {
                    TBaseDataEntity(
                            code = readInt(),
                            msg = readString(),
                            success = readInt() != 0,
                            data = readParcelable(TBaseDataEntity::class.java.classLoader)
                    )
                }
            }

            override fun newArray(size: Int): Array<TBaseDataEntity<Parcelable>?> {
                return arrayOfNulls(size)
            }
        }
    }
}
