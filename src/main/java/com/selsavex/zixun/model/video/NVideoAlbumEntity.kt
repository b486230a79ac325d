package com.selsavex.zixun.model.video

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.ShareEntity

/**
 * Album payload parsed by Gson through the serialized names; only id takes part in equality, so
 * two albums with different titles but the same id compare equal.
 */
class NVideoAlbumEntity(
        val id: Int? = 0,
        val title: String? = "",
        val description: String? = "",
        @SerializedName("background_url")
        val backgroundUrl: String? = "",
        @SerializedName("large_cover_image_url")
        val largeCoverImageUrl: String? = "",
        @SerializedName("small_cover_image_url")
        val smallCoverImageUrl: String? = "",
        @SerializedName("video_count")
        val videoCount: Int? = 0,
        @SerializedName("next_id")
        val nextId: Int? = 0,
        val share: ShareEntity? = null,
        @SerializedName("video_list")
        val videoList: List<VideoEntity>? = null
) : Parcelable {
    /**
     * Compares by exact class and id only. With a null id on both sides two albums are equal;
     * hashCode follows id alone, so equal albums hash alike in hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other != null && NVideoAlbumEntity::class.java == other.javaClass ->
                id == (other as NVideoAlbumEntity).id
            else -> false
        }
    }

    override fun hashCode(): Int = id?.hashCode() ?: 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NVideoAlbumEntity> = object : Parcelable.Creator<NVideoAlbumEntity> {
            // Reads must mirror writeToParcel field for field: a flag int precedes each nullable
            // Int and the list, so reordering either side shifts every later read.
            override fun createFromParcel(source: Parcel) = NVideoAlbumEntity(
                    id = if (source.readInt() != 0) source.readInt() else null,
                    title = source.readString(),
                    description = source.readString(),
                    backgroundUrl = source.readString(),
                    largeCoverImageUrl = source.readString(),
                    smallCoverImageUrl = source.readString(),
                    videoCount = if (source.readInt() != 0) source.readInt() else null,
                    nextId = if (source.readInt() != 0) source.readInt() else null,
                    share = source.readParcelable<ShareEntity>(NVideoAlbumEntity::class.java.classLoader),
                    videoList = if (source.readInt() != 0) {
                        // element count followed by each video as a parcelable
                        var count = source.readInt()
                        // The count is written by writeToParcel, so it is never negative here;
                        // zero yields an empty list rather than null.
                        val list = ArrayList<VideoEntity>(count)
                        while (count != 0) {
                            // The cast fails if the parcel holds a null or foreign entry at this
                            // position, since the writer emits exactly count elements.
                            list.add(source.readParcelable<VideoEntity>(NVideoAlbumEntity::class.java.classLoader) as VideoEntity)
                            count--
                        }
                        list
                    } else null)

            override fun newArray(size: Int): Array<NVideoAlbumEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Layout: flag+id, five strings, flag+videoCount, flag+nextId, share, then flag+size+videos.
     * For an id of 7 the first ints are 1, 7; a null id writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id != null) {
            writeInt(1)
            writeInt(id)
        } else {
            writeInt(0)
        }
        writeString(title)
        writeString(description)
        writeString(backgroundUrl)
        writeString(largeCoverImageUrl)
        writeString(smallCoverImageUrl)
        if (videoCount != null) {
            writeInt(1)
            writeInt(videoCount)
        } else {
            writeInt(0)
        }
        if (nextId != null) {
            writeInt(1)
            writeInt(nextId)
        } else {
            writeInt(0)
        }
        // readParcelable on the other side uses this class's class loader, so share and the videos
        // must be loadable from it.
        writeParcelable(share, flags)
        if (videoList != null) {
            writeInt(1)
            writeInt(videoList.size)
            for (entity in videoList) {
                writeParcelable(entity, flags)
            }
        } else {
            writeInt(0)
        }
        Unit
    }
}
