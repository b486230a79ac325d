package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

/**
 * 申诉列表接口实体
 */

data class ComplaintListEntity(
        val code: Int,
        val `data`: Data,
        val msg: String,
        val success: Boolean
):Parcelable {
    /**
     * Field order here must match the read order in CREATOR exactly; Data is written inline with
     * no null marker, so data must never be null.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(code)
        data.writeToParcel(parcel, 0)
        parcel.writeString(msg)
        parcel.writeInt(if (success) 1 else 0)
    }
    override fun describeContents() = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComplaintListEntity> = object : Parcelable.Creator<ComplaintListEntity> {
            // Reads mirror writeToParcel: code, Data inline, msg, then success as an int where any
            // nonzero value means true.
            override fun createFromParcel(parcel: Parcel) = ComplaintListEntity(
                parcel.readInt(),
                Data.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt()!=0)
            override fun newArray(size: Int) = arrayOfNulls<ComplaintListEntity>(size)
        }
    }
}
