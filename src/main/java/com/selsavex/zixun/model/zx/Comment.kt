package com.selsavex.zixun.model.zx

import android.os.Parcel
import android.os.Parcelable

data class Comment(var content: String?,
                   var id: Int?,
                   var user_id: Int?,
                   var user_name: String?,
                   var user_photo: String?) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(content)
    if (id != null) {
      dest.writeInt(1)
      // Each nullable Int is written as a presence flag (1 or 0) followed by the value only when
      // present, so null survives the round trip.
      dest.writeInt(id!!)
    } else {
      dest.writeInt(0)
    }

    if (user_id != null) {
      dest.writeInt(1)
      dest.writeInt(user_id!!)
    } else {
      dest.writeInt(0)
    }

    dest.writeString(user_name)
    dest.writeString(user_photo)
  }

  companion object CREATOR : Parcelable.Creator<Comment> {
    override fun createFromParcel(parcel: Parcel): Comment {
      // Reads must match writeToParcel order exactly; each flag read decides whether the next int
      // is consumed, so a 0 flag reads no value.
      return Comment(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<Comment?> {
      return arrayOfNulls(size)
    }
  }
}
