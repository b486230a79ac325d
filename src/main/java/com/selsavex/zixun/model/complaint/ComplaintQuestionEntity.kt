package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

/**
 * 申诉问题类型列表
 */

data class ComplaintQuestionEntity(
        var code: Int? = null,
        var `data`: ProblemTypeList? = null,
        var msg: String? = null,
        var success: Boolean? = null
) : Parcelable {
    /**
     * Each nullable Int or Boolean gets a leading flag, 1 if present and 0 if null, followed by
     * the value only when present; msg needs no flag because writeString handles null itself.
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
        @JvmField val CREATOR: Parcelable.Creator<ComplaintQuestionEntity> = object : Parcelable.Creator<ComplaintQuestionEntity> {
            // Each flag is read before its value, so a null field consumes exactly one int;
            // reading the value without the flag would shift every later field.
            override fun createFromParcel(parcel: Parcel) = ComplaintQuestionEntity(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) ProblemTypeList.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
            override fun newArray(size: Int) = arrayOfNulls<ComplaintQuestionEntity>(size)
        }
    }
}
