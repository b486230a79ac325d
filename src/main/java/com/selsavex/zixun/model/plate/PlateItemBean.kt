package com.selsavex.zixun.model.plate

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default so Gson can build the object when the JSON omits a field.
 */
data class PlateItemBean(var id: String = "",
                         var title: String = "",
                         @SerializedName("icon_url") var iconUrl: String = "",
                         @SerializedName("note_count") var noteCount: Int = 0,
                         @SerializedName("comment_count") var commentCount: Int = 0,
                         @SerializedName("browse_count") var browseCount: Int = 0,
                         @SerializedName("hot_score") var hotScore: Int = 0,
                         @SerializedName("new_arrival_count") var newArrivalCount: Int = 0,
                         @SerializedName("format_comment_count") var formatCommentCount: String = "",
                         @SerializedName("format_browse_count") var formatBrowseCount: String = "",
                         @SerializedName("format_note_count") var formatNoteCount: String = "",
                         @SerializedName("format_hot_count") var formatHotCount: String = "",
                         @SerializedName("has_collected") var hasCollected: Boolean = false) : Parcelable {


    companion object CREATOR : Parcelable.Creator<PlateItemBean> {


        override fun createFromParcel(source: Parcel): PlateItemBean {
            // Fields must be read in exactly the order writeToParcel writes them: three strings,
            // five ints, four strings, then the flag. Reordering either side silently shifts
            // values into the wrong properties. The !! on each string throws if the parcel holds a
            // null there.
            return PlateItemBean(source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(),
                    source.readInt(), source.readInt(), source.readInt(), source.readInt(),
                    source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PlateItemBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no special contents are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(iconUrl)
        dest.writeInt(noteCount)
        dest.writeInt(commentCount)
        dest.writeInt(browseCount)
        dest.writeInt(hotScore)
        dest.writeInt(newArrivalCount)
        dest.writeString(formatCommentCount)
        dest.writeString(formatBrowseCount)
        dest.writeString(formatNoteCount)
        dest.writeString(formatHotCount)
        // Parcel has no boolean writer used here, so the flag travels as an int: 1 for true, 0 for
        // false, and createFromParcel treats any nonzero value as true.
        dest.writeInt(if (hasCollected) 1 else 0)
    }
}
