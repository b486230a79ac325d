package com.selsavex.zixun.model.post

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.ImageEntity

data class NoteContent(
        @SerializedName("text")
        var text: String = "",
        @SerializedName("image_list")
        var imageList: List<ImageEntity>?) : Parcelable, Cloneable {

    /**
     * Image entries are rebuilt as new ImageEntity objects, so editing the clone's images leaves
     * the original's untouched.
     */
    public override fun clone(): NoteContent {
        return NoteContent(
                text,
                imageList?.map{
                    ImageEntity().apply {
                        url = it.url
                        height = it.height
                        width = it.width
                        isVideo = it.isVideo
                        position = it.position
                        videoUrl = it.videoUrl
                    }
                }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // A 1/0 marker before the list lets the reader tell a null list from an empty one.
        if (imageList != null) {
            parcel.writeInt(1)
            parcel.writeInt(imageList!!.size)
            imageList!!.forEach {
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }

    }

    companion object CREATOR : Parcelable.Creator<NoteContent> {
        override fun createFromParcel(parcel: Parcel): NoteContent {
            val text = parcel.readString()
            // Reads back in write order: marker, then count, then each image; a zero marker
            // restores null.
            val imageList = if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                ArrayList<ImageEntity>(count).apply {
                    repeat(count) {
                        add(parcel.readParcelable<ImageEntity>(NoteContent::class.java.classLoader))
                    }
                }
            } else {
                null
            }
            return NoteContent(text, imageList)
        }

        override fun newArray(size: Int): Array<NoteContent?> {
            return arrayOfNulls(size)
        }
    }
}
