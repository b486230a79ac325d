package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * Uses the same layout as DecorateProjectsEntity: presence flag, size, then each item.
 */
class RemoveDecorateProjectsEntity(
        @SerializedName("result")
        var result: List<RemoveProjectsItem>? = null
) : BaseEntity() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null result writes only the 0 flag, which createFromParcel turns back into null.
        if (result != null) {
            parcel.writeInt(1)
            parcel.writeInt(result!!.size)
            result!!.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemoveDecorateProjectsEntity> {
            override fun createFromParcel(parcel: Parcel): RemoveDecorateProjectsEntity {
                // Reading must stop after exactly size items, or the following parcel data would
                // be misread.
                val result: ArrayList<RemoveProjectsItem>? = when {
                    parcel.readInt() != 0 -> {
                        val size = parcel.readInt()
                        val tempList = ArrayList<RemoveProjectsItem>(size)
                        repeat(size) {
                            tempList.add(RemoveProjectsItem.CREATOR.createFromParcel(parcel))
                        }
                        tempList
                    }
                    else -> null
                }
                return RemoveDecorateProjectsEntity(result)
            }

            override fun newArray(size: Int): Array<RemoveDecorateProjectsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
