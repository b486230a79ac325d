package com.selsavex.zixun.model.diary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.post.PostEntity

data class DiaryDetailEntity(
        @SerializedName("note_new_item") val item: PostEntity
) : BaseEntity() {

    /**
     * Only the wrapped PostEntity is written, with nothing from BaseEntity, so the parcel holds
     * exactly what PostEntity writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<DiaryDetailEntity> {
        override fun createFromParcel(parcel: Parcel): DiaryDetailEntity {
            // Reading must start with PostEntity's data, since writeToParcel put nothing before
            // it.
            return DiaryDetailEntity(PostEntity.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DiaryDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
