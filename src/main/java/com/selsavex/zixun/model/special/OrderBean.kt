package com.selsavex.zixun.model.special

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class OrderBean(@SerializedName("entity_type") var entityType: Int = 0,
                var order: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.entityType)
        dest.writeInt(this.order)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OrderBean> = object : Parcelable.Creator<OrderBean> {
            override fun createFromParcel(source: Parcel): OrderBean {
                // Left-to-right evaluation makes the first readInt entityType and the second
                // order, matching writeToParcel.
                return OrderBean(source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<OrderBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
