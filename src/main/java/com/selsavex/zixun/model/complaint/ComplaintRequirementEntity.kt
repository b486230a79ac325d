package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

/**
 * 申诉需求类型类别列表
 */
data class ComplaintRequirementEntity(
    var code: Int? = null,
    var `data`: RequestTypeList? = null,
    var msg: String? = null,
    var success: Boolean? = null
) : Parcelable {
    /**
     * Same layout as the question entity: flag then value for code, data and success, and a plain
     * string for msg; CREATOR reads in this order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.run {
            if (code != null) {
                writeInt(1)
                writeInt(code!!)
            } else  writeInt(0)

            if (data != null) {
                writeInt(1)
                data!!.writeToParcel(this, 0)
            } else writeInt(0)

            writeString(msg)

            if (success != null) {
                writeInt(1)
                writeInt(if (success!!) 1 else 0)
            } else  writeInt(0)
        }
    }

    override fun describeContents() = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComplaintRequirementEntity> = object : Parcelable.Creator<ComplaintRequirementEntity> {
            // Each flag read decides whether the following value exists; the order must stay code,
            // data, msg, success to match writeToParcel.
            override fun createFromParcel(parcel: Parcel) = ComplaintRequirementEntity(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) RequestTypeList.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
            override fun newArray(size: Int) = arrayOfNulls<ComplaintRequirementEntity>(size)
        }
    }
}
