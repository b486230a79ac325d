/*
 * Carries one filter entry between screens as a Parcelable. writeToParcel and CREATOR write and
 * read the four fields in one fixed order, and Gson fills the first three from their JSON keys.
 */
package com.selsavex.zixun.model.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A filter entry of the construction list: an area (with the number of sites in it) or a sort
 * order (isSort true).
 */
data class Tag(
        @SerializedName("count") var count: Int = 0,
        @SerializedName("unit_id") var unit_id: Int = 0,
        @SerializedName("unit_name") var unit_name: String? = null,
        var isSort: Boolean? = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(unit_id)
        parcel.writeString(unit_name)
        // writeValue is used because isSort may be null. It records the value's type, so readValue
        // can give back null, true or false.
        parcel.writeValue(isSort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            // Reads in the same order writeToParcel wrote: count, unit_id, unit_name, isSort. The
            // as? cast keeps a null isSort null.
            return Tag(parcel.readInt(), parcel.readInt(), parcel.readString(),
                    parcel.readValue(Boolean::class.java.classLoader) as? Boolean)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
