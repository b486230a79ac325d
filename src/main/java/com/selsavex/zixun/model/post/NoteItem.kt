package com.selsavex.zixun.model.post

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.diary.AtlasItem

data class NoteItem(
        @SerializedName("id")
        var id: String = "",
        @SerializedName("note_id")
        var diaryId: String = "",
        @SerializedName("note_title")
        var title: String = "",
        @SerializedName("stage")
        var stage: String = "准备",
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("verify_status")
        var verifyStatus: Int = 0,
        @SerializedName("refuse_reason")
        var refuseReason: String = "",
        @SerializedName("create_time")
        var createTime: String = "",
        @SerializedName("update_time")
        var updateTime: String = "",
        @SerializedName("format_update_time")
        var formatUpdateTime: String = "",
        @SerializedName("content")
        var content: NoteContent? = null,
        var atlasItem: AtlasItem? = null) : Parcelable, Cloneable {

    /**
     * Content is deep-copied through NoteContent.clone, but atlasItem is shared with the original.
     */
    override fun clone(): NoteItem {
        return NoteItem(
                id,
                diaryId,
                title,
                stage,
                status,
                verifyStatus,
                refuseReason,
                createTime,
                updateTime,
                formatUpdateTime,
                content?.clone(),
                atlasItem
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the argument order in createFromParcel exactly; a parcel has no
     * field names, so any reordering misreads every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(diaryId)
        parcel.writeString(title)
        parcel.writeString(stage)
        parcel.writeInt(status)
        parcel.writeInt(verifyStatus)
        parcel.writeString(refuseReason)
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
        parcel.writeString(formatUpdateTime)
        // Content and atlasItem are written inline after a 1/0 marker rather than through
        // writeParcelable, so the reader calls each CREATOR directly.
        if (content != null) {
            parcel.writeInt(1)
            content!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (atlasItem != null) {
            parcel.writeInt(1)
            atlasItem!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<NoteItem> {
        override fun createFromParcel(parcel: Parcel): NoteItem {
            // Arguments are evaluated top to bottom, which is what keeps these reads in the same
            // order as writeToParcel.
            return NoteItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // A zero marker means null content and nothing further was written for it.
                        NoteContent.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        AtlasItem.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    })
        }

        override fun newArray(size: Int): Array<NoteItem?> {
            return arrayOfNulls(size)
        }
    }

}
