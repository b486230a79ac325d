package com.selsavex.zixun.model.community

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.ImageEntity

/**
 * list数据实体
 */
@SuppressLint("ParcelCreator")
data class CommunityItem(
        var id: String? = null,
        var title: String? = null,
        @SerializedName("icon_url")
        var iconUrl: String? = null,
        @SerializedName("target_page")
        var targetPage: String? = null,
        @SerializedName("comment_count")
        var commentCount: Int = 0,
        @SerializedName("comment_count_string")
        var countStr: String? = "0",
        @SerializedName("topic_list")
        var topicList: MutableList<TopicItem>? = null,
        @SerializedName("image_list")
        var imageList: List<ImageEntity>? = null

) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so adding or moving a property means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(iconUrl)
        parcel.writeString(targetPage)
        parcel.writeInt(commentCount)
        parcel.writeString(countStr)
        // A leading 1 or 0 marks whether the list is present, so a null list comes back as null
        // and is not turned into an empty list; an empty list is written as 1 followed by a size
        // of 0.
        if (topicList != null) {
            parcel.writeInt(1)
            parcel.writeInt(topicList!!.size)
            // Topics are written inline without a class name, so the reader must use
            // TopicItem.CREATOR directly rather than readParcelable.
            topicList!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        if (imageList != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageList!!.size)
            // Each image goes through writeParcelable, which records its class name, so it has to
            // be read back with readParcelable and a class loader.
            imageList!!.forEach { parcel.writeParcelable(it, flags) }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CommunityItem> {
        override fun createFromParcel(parcel: Parcel): CommunityItem {
            return CommunityItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    {
                        // Reads the presence flag and then the count written by writeToParcel; for
                        // example, the sequence 1, 2 is followed by two topic records.
                        if (parcel.readInt() != 0) {
                            var si = parcel.readInt()
                            val ts = arrayListOf<TopicItem>()
                            // Counts down to zero, so a count that is negative or wrong for the
                            // data would not stop at the right place; the stream has to come from
                            // writeToParcel.
                            while (si != 0) {
                                ts.add(TopicItem.CREATOR.createFromParcel(parcel))
                                si -= 1
                            }
                            ts
                        } else {
                            null
                        }
                    }(),
                    {
                        if (parcel.readInt() != 0) {
                            var si = parcel.readInt()
                            val ts = arrayListOf<ImageEntity>()
                            while (si != 0) {
                                // Uses this class's loader so the ImageEntity class named in the
                                // parcel can be resolved.
                                ts.add(parcel.readParcelable(CommunityItem::class.java.classLoader))
                                si -= 1
                            }
                            ts
                        } else {
                            null
                        }
                    }()

            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CommunityItem>(size)
    }


    data class TopicItem(
            var id: String? = null,
            var title: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
        }

        companion object CREATOR : Parcelable.Creator<TopicItem> {
            override fun createFromParcel(parcel: Parcel): TopicItem {
                return TopicItem(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<TopicItem>(size)
        }
    }
}
