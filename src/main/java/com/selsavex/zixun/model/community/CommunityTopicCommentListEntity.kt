package com.selsavex.zixun.model.community

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.BaseListEntity
import com.selsavex.zixun.model.CommentItemEntity

class CommunityTopicCommentListEntity() : BaseListEntity() {

    constructor(parcel: Parcel) : this(

    ) {
        // Reads in the same order writeToParcel writes: whatever the superclass wrote first, then
        // pageIndex, then pageSize. This constructor does not read back the superclass's fields
        // and does not restore records.
        pageIndex = parcel.readValue(Int::class.java.classLoader) as? Int
        pageSize = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    var records: MutableList<CommentItemEntity>? = null

    @SerializedName("page_index")
    var pageIndex: Int? = 0

    @SerializedName("page_size")
    var pageSize: Int? = 10

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeValue tags each value with its type and writes a null marker for null, so a null
        // pageIndex or pageSize survives the round trip and is read back with readValue.
        parcel.writeValue(pageIndex)
        parcel.writeValue(pageSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunityTopicCommentListEntity> {
        override fun createFromParcel(parcel: Parcel): CommunityTopicCommentListEntity {
            return CommunityTopicCommentListEntity(parcel)
        }

        override fun newArray(size: Int): Array<CommunityTopicCommentListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
