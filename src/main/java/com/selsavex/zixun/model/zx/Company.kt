package com.selsavex.zixun.model.zx

import android.os.Parcel
import android.os.Parcelable

data class Company(val shop_id: Int,
                   val shop_link: String,
                   val shop_logo: String,
                   val shop_name: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Order here must stay in step with createFromParcel: id, link, logo, name.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(shop_id)
    dest.writeString(shop_link)
    dest.writeString(shop_logo)
    dest.writeString(shop_name)
  }

  companion object CREATOR : Parcelable.Creator<Company> {
    override fun createFromParcel(parcel: Parcel): Company {
      // Fields are read in write order; the non-null assertions throw if any string in the parcel
      // is null.
      return Company(parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Company?> {
      return arrayOfNulls(size)
    }
  }
}
