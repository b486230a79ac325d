package com.selsavex.zixun.model.zx

import android.os.Parcel
import android.os.Parcelable

data class ConstructionAreaBean(val tag_list: List<Tag>) : Parcelable{
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count is written first so the reader knows how many Tag records follow, e.g. 3 then
    // three Tags.
    dest.writeInt(tag_list.size)
    for (item in tag_list){
      item.writeToParcel(dest, 0)
    }
  }

  companion object CREATOR : Parcelable.Creator<ConstructionAreaBean> {
    override fun createFromParcel(parcel: Parcel): ConstructionAreaBean {
      // The count sizes the list up front; every Tag must be read with Tag's own creator to stay
      // aligned.
      val length = parcel.readInt()
      val tagList = ArrayList<Tag>(length)

      for (index in 0 until length){
        tagList.add(Tag.createFromParcel(parcel))
      }

      return ConstructionAreaBean(tagList)
    }

    override fun newArray(size: Int): Array<ConstructionAreaBean?> {
      return arrayOfNulls(size)
    }
  }
}
