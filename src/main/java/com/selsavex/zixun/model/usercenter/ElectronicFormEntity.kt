package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.core.model.KBaseEntity

/**
 * Parcel layout: group list, photo list, then summary; both lists use the flag-size-items
 * encoding.
 */
data class ElectronicFormEntity(
    var electronic_group_info_list: List<ElectronicGroupInfo>? = null,
    var photoList: List<Photo>? = null,
    var summary: String? = null
) : KBaseEntity() {

    // Each list is written as a presence flag, then its size, then each item.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // The second flag is read only after every group item is consumed, so a mismatch in
            // ElectronicGroupInfo's layout corrupts everything after it.
            val size = parcel.readInt()
            ArrayList<ElectronicGroupInfo>(size).apply {
                repeat(size) { add(ElectronicGroupInfo.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<Photo>(size).apply {
                // Photo's layout is decoded by its own CREATOR; the cast is required because that
                // creator's declared result type is not Photo here.
                repeat(size) { add(Photo.CREATOR.createFromParcel(parcel) as Photo) }
            }
        } else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val electronicGroupInfoList = this.electronic_group_info_list
        if (electronicGroupInfoList != null) {
            parcel.writeInt(1)
            parcel.writeInt(electronicGroupInfoList.size)
            for (info in electronicGroupInfoList) {
                info.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // Written after all group items and before summary to match the read order in the Parcel
        // constructor.
        val photoList = this.photoList
        if (photoList != null) {
            parcel.writeInt(1)
            parcel.writeInt(photoList.size)
            for (photo in photoList) {
                photo.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(summary)
    }


    companion object CREATOR : Parcelable.Creator<ElectronicFormEntity> {
        override fun createFromParcel(parcel: Parcel): ElectronicFormEntity {
            return ElectronicFormEntity(parcel)
        }

        override fun newArray(size: Int): Array<ElectronicFormEntity?> {
            return arrayOfNulls(size)
        }
    }


}
