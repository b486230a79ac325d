package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

data class UserPraiseEntity(

    var records: MutableList<UserPraiseBean>? = null,
    var total: Int? = 0,
    var page: Int? = 1,
    var head_image: String? = ""
    ): Parcelable {
    /**
     * Fields are read in the exact order writeToParcel writes them; a null total or page is sent
     * as a 0 flag with no value, so it arrives as null, not the default.
     */
    constructor(source: Parcel) : this(
        readRecords(source),
        if (source.readInt() != 0) source.readInt() else null,
        if (source.readInt() != 0) source.readInt() else null,
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (this@UserPraiseEntity.records != null) {
            writeInt(1)
            // The count goes before the items so readRecords knows how many beans to read; an
            // empty list keeps flag 1 and count 0, and comes back empty, not null.
            writeInt(this@UserPraiseEntity.records!!.size)
            for (item in this@UserPraiseEntity.records!!) {
                // Each bean is written inline with no flag of its own, so records must never hold
                // a null item here.
                item.writeToParcel(this, 0)
            }
        } else {
            writeInt(0)
        }
        if (this@UserPraiseEntity.total != null) {
            writeInt(1)
            writeInt(this@UserPraiseEntity.total!!)
        } else {
            writeInt(0)
        }
        if (this@UserPraiseEntity.page != null) {
            writeInt(1)
            writeInt(this@UserPraiseEntity.page!!)
        } else {
            writeInt(0)
        }
        writeString(head_image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserPraiseEntity> = object : Parcelable.Creator<UserPraiseEntity> {
            override fun createFromParcel(source: Parcel): UserPraiseEntity = UserPraiseEntity(source)
            override fun newArray(size: Int): Array<UserPraiseEntity?> = arrayOfNulls(size)
        }

        // Reads a presence flag, then the item count and each item, mirroring writeToParcel
        private fun readRecords(source: Parcel): MutableList<UserPraiseBean>? {
            if (source.readInt() == 0) {
                return null
            }
            var size = source.readInt()
            val list = ArrayList<UserPraiseBean>(size)
            // Runs exactly size times; the loop never ends early, so a count that disagrees with
            // the items written misreads every later field.
            while (size != 0) {
                list.add(UserPraiseBean.CREATOR.createFromParcel(source) as UserPraiseBean)
                size--
            }
            return list
        }
    }
}
