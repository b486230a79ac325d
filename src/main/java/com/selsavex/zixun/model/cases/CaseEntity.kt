package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.meitu.LabelBean

data class CaseEntity(
        @SerializedName("label_str")
        var labelStr: String = "",
        var id: String = "",
        var title: String = "",
        @SerializedName("cover_image_url")
        var coverImageUrl: String = "",
        @SerializedName("page_view")
        var pageView: Int = 0,
        @SerializedName("img_width")
        var imgWid: Int = 0,
        @SerializedName("img_height")
        var imgHei: Int = 0,
        @SerializedName("picture_type")
        var pictureType: Int = 0,
        @SerializedName("picture_count")
        var pictureCount: Int = 0,
        @SerializedName("vote_count")
        var voteCount: Int = 0,
        @SerializedName("comment_count")
        var commentCount: Int = 0,
        @SerializedName("collection_count")
        var collectionCount: Int = 0,
        @SerializedName("description")
        var description: String = "",
        @SerializedName("has_collected")
        var hasCollected: Boolean = false,
        @SerializedName("designer_id")
        var designerId: String = "",
        @SerializedName("designer_name")
        var designerName: String = "",
        @SerializedName("designer_photo")
        var designerPhoto: String = "",
        @SerializedName("case_link")
        var caseLink: String = "",
        @SerializedName("label_info_obj_list")
        var labelList: List<LabelBean>? = null,
        var tags: List<String>? = null) : Parcelable {

    /**
     * Field order here defines the parcel layout that CREATOR reads back. Any change must be
     * mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labelStr)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(coverImageUrl)
        parcel.writeInt(pageView)
        parcel.writeInt(imgWid)
        parcel.writeInt(imgHei)
        parcel.writeInt(pictureType)
        parcel.writeInt(pictureCount)
        parcel.writeInt(voteCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(collectionCount)
        parcel.writeString(description)
        // Booleans are stored as an int, 1 or 0. The reader treats any non-zero value as true.
        parcel.writeInt(if (hasCollected) 1 else 0)
        parcel.writeString(designerId)
        parcel.writeString(designerName)
        parcel.writeString(designerPhoto)
        parcel.writeString(caseLink)
        // The list is prefixed with a presence flag (1 = present), then its size, then each item.
        // This lets a null list come back as null and an empty list come back as an empty list.
        labelList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item in it) {
                parcel.writeParcelable(item, flags)
            }
        } ?: kotlin.run {
            // The flag is 0 and nothing else is written, so the reader must not read a size in
            // this case.
            parcel.writeInt(0)
        }
        // The tags list is written last and read last with createStringArrayList, which pairs with
        // writeStringList.
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaseEntity> = object : Parcelable.Creator<CaseEntity> {
            // Arguments are positional, so each read must match the order in writeToParcel
            // exactly. Adding or reordering a field on one side shifts every later value.
            override fun createFromParcel(parcel: Parcel): CaseEntity {
                return CaseEntity(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            // The count comes from the size written after the flag. A count of 0
                            // skips the loop and yields an empty list, for example flag 1 and size
                            // 0.
                            val count = parcel.readInt()
                            val list = ArrayList<LabelBean>(count)
                            var index = count
                            // The loop counts down from count, so exactly count items are read, in
                            // the order they were written.
                            while (index != 0) {
                                index--
                                list.add(parcel.readParcelable(CaseEntity::class.java.classLoader))
                            }
                            list
                        } else {
                            null
                        },
                        parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<CaseEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
