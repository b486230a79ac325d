package com.selsavex.zixun.model.diary

import android.os.Parcel
import android.os.Parcelable

/**
 * @param stage 階段
 * @param images 圖片列表
 * */
data class AtlasListEntity(
        val stage: String,
        val images: MutableList<AtlasItem>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stage)
        parcel.writeInt(images.size)
        images.forEach {
            // Each item is written inline with no per-item header, so createFromParcel must read
            // exactly images.size items back.
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AtlasListEntity> {
        override fun createFromParcel(parcel: Parcel): AtlasListEntity {
            val stage = parcel.readString()
            // The count written before the items; zero gives an empty list and the loop body never
            // runs.
            var size = parcel.readInt()
            val list = ArrayList<AtlasItem>(size)
            // Counts down from size, reading one AtlasItem per step in the order they were
            // written.
            while (size != 0) {
                list.add(AtlasItem.createFromParcel(parcel))
                size--
            }
            return AtlasListEntity(stage, list)
        }

        override fun newArray(size: Int): Array<AtlasListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
