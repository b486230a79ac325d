package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

/**
 * 申诉保存接口
 */

data class ComplaintSaveEntity(
        var code: String? = null,
        var msg: String? = null,
        var `data`: Int? = null,
        var success: Boolean? = null
) : Parcelable {
    /**
     * Here code and msg are strings and go first without flags; data and success each carry a 1 or
     * 0 presence flag before their value.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.run {
            writeString(code)
            writeString(msg)

            if (data != null) {
                writeInt(1)
                writeInt(data!!)
            } else writeInt(0)

            if (success != null) {
                writeInt(1)
                writeInt(if (success!!) 1 else 0)
            } else writeInt(0)
        }
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintSaveEntity> = object : Parcelable.Creator<ComplaintSaveEntity> {
            // Two strings come first, then flag and value pairs for data and success; for example
            // data null and success true reads the ints 0, 1, 1.
            override fun createFromParcel(parcel: Parcel) = ComplaintSaveEntity(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
            override fun newArray(size: Int) = arrayOfNulls<ComplaintSaveEntity>(size)
        }
    }
}
