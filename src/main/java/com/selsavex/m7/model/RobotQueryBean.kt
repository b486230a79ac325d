package com.selsavex.m7.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class RobotQueryBean(val id: String? = "",
                          val type: Int = 0,
                          val title: String? = "",
                          val children_type: Int = 0,
                          val children: ArrayList<MenuBean>? = null) : Parcelable {



      /**
       * The parcel record has no length prefix, so the parent list reads each child by calling
       * createFromParcel directly.
       */
      data class MenuBean(val parent_id: String? = "",
                        val id: String? = "",
                        val type: Int = 0,
                        val title: String? = "",
                        val content: String? = "",
                        val link_url: String? = "",
                        val image_url: String? = "",
                        val level: Int = -1) : Parcelable{
        override fun describeContents(): Int {
            return 0
        }
    
        /**
         * Field order here is the wire format: createFromParcel reads the same eight values in the
         * same order, so adding or reordering a field means changing both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(parent_id)
            parcel.writeString(id)
            parcel.writeInt(type)
            parcel.writeString(title)
            parcel.writeString(content)
            parcel.writeString(link_url)
            parcel.writeString(image_url)
            parcel.writeInt(level)
        }
    
        companion object CREATOR : Parcelable.Creator<MenuBean> {
            override fun createFromParcel(parcel: Parcel): MenuBean {
                return MenuBean(parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt())
            }
    
            override fun newArray(size: Int): Array<MenuBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeInt(children_type)
        // Writes a 1/0 presence flag before the list so a null list and an empty list stay
        // distinct after reading back; createFromParcel must read the flag first.
        if (children != null) {
            parcel.writeInt(1)
            // The count is written before the items, so the reader knows how many MenuBean records
            // follow.
            parcel.writeInt(children.size)
            children.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<RobotQueryBean> {
        override fun createFromParcel(parcel: Parcel): RobotQueryBean {
            val id = parcel.readString()
            val type = parcel.readInt()
            val title = parcel.readString()
            val childrenType = parcel.readInt()
            var children: ArrayList<MenuBean>? = null
            // A zero flag means children was null when written; any non-zero value means a count
            // and that many MenuBean records follow.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                children = ArrayList<MenuBean>(size)
                // Counts down to zero, so a negative size from a mismatched parcel would never end
                // this loop.
                while (size != 0) {
                    children.add(MenuBean.createFromParcel(parcel))
                    size--
                }
            }
            return RobotQueryBean(id, type, title, childrenType, children)
        }

        override fun newArray(size: Int): Array<RobotQueryBean?> {
            return arrayOfNulls(size)
        }
    }
}
