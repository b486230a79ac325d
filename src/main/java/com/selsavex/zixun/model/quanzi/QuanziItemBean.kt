package com.selsavex.zixun.model.quanzi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuanziItemBean(var id: String,
                          var title: String,
                          @SerializedName("image_url") var imageUrl: String,
                          var description: String,
                          @SerializedName("new_arrival_count") var newArrivalCount :Int,
                          @SerializedName("comment_count") var commentCount :Int,
                          @SerializedName("format_time") var formatTime :String) : Parcelable {

    /**
     * Write order is the wire format; createFromParcel reads the fields back positionally, so
     * adding, removing or reordering a field here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeInt(newArrivalCount)
        parcel.writeInt(commentCount)
        parcel.writeString(formatTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuanziItemBean> {
        override fun createFromParcel(parcel: Parcel): QuanziItemBean {
            // Arguments are evaluated left to right, so the reads follow the write order and land
            // in constructor parameters id through formatTime.
            return QuanziItemBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<QuanziItemBean?> {
            return arrayOfNulls(size)
        }
    }
}
