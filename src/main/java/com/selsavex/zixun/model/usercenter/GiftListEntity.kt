package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * JSON key "records" fills result; a missing key leaves it null.
 */
class GiftListEntity(@SerializedName("records") var result: MutableList<GiftItemBean>? = null) : BaseEntity() {
    // A presence flag, then the list size followed by the items
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<GiftItemBean>(size)
                repeat(size) { list.add(GiftItemBean.CREATOR.createFromParcel(parcel)) }
                list
            } else null) {
    }


    /**
     * Only the list is parcelled; fields inherited from BaseEntity are not written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val result = this.result
        if (result != null) {
            parcel.writeInt(1)
            // An empty list writes flag 1 and size 0, e.g. 1,0, and reads back as an empty list;
            // null writes only 0.
            parcel.writeInt(result.size)
            for (bean in result) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftListEntity> {
        override fun createFromParcel(parcel: Parcel): GiftListEntity {
            return GiftListEntity(parcel)
        }

        override fun newArray(size: Int): Array<GiftListEntity?> {
            return arrayOfNulls(size)
        }
    }

}
