package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class RemoveSitesEntity(
        @SerializedName("result")
        var result: List<RemoveSitesItem>? = null
) : BaseEntity() {

    /** 
     * Constructs a RemoveSitesEntity from a Parcel
     * @param parcel Source Parcel
     */
    private constructor(parcel: Parcel) : this(
            // A leading flag tells whether the list is present, then its size and items follow
            if (parcel.readInt() != 0) {
                // The count was written right after the presence flag; an empty list round-trips
                // as flag 1, count 0, not as null.
                val count = parcel.readInt()
                ArrayList<RemoveSitesItem>(count).apply {
                    repeat(count) { add(RemoveSitesItem.CREATOR.createFromParcel(parcel)) }
                }
            } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Writes flag 1, the size, then each item in list order; a null list writes only flag 0,
        // which the parcel constructor reads back as null.
        result?.apply {
            writeInt(1)
            writeInt(size)
            // Items are written inline with their own writeToParcel, so the reader must call
            // RemoveSitesItem.CREATOR once per counted item.
            this.forEach { item ->
                item.writeToParcel(this@run, 0)
            }
        } ?: writeInt(0)
        Unit
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<RemoveSitesEntity> = object : Parcelable.Creator<RemoveSitesEntity> {
            override fun createFromParcel(source: Parcel): RemoveSitesEntity {
                return RemoveSitesEntity(source)
            }

            override fun newArray(size: Int): Array<RemoveSitesEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
