package com.selsavex.zixun.model.designer

import android.os.Parcel
import android.os.Parcelable

import com.selsavex.zixun.model.BaseEntity

/**
 * Parcelled as a single int, 1 for true and 0 for false; any nonzero int reads back as true.
 */
class DesignerAttentionStatusBean(var result: Boolean = false) : BaseEntity(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (result) 1 else 0)
    }

    class Creator : Parcelable.Creator<DesignerAttentionStatusBean> {
        override fun createFromParcel(parcel: Parcel): DesignerAttentionStatusBean {
            return DesignerAttentionStatusBean(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DesignerAttentionStatusBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DesignerAttentionStatusBean> = Creator()
    }
}
