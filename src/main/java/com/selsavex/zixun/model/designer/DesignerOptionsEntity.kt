package com.selsavex.zixun.model.designer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class DesignerOptionsEntity : BaseEntity() {
    @SerializedName("result")
    var result: List<Options>? = null

    data class Options(
            val title: String,
            @SerializedName("option_items") val optionItems: ArrayList<OptionBean>? = null,
            @SerializedName("is_label") var isLabel: Boolean = false
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                // presence flag, then size, then the items without per-item markers
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<OptionBean>(size)
                    // Items are read back by calling OptionBean directly, so no class name or
                    // marker precedes each item; two items are written as 1, 2, then two (int,
                    // string) pairs.
                    repeat(size) { list.add(OptionBean.createFromParcel(parcel)) }
                    list
                } else {
                    null
                },
                parcel.readInt() != 0)

        /**
         * Mirror of the parcel constructor: title, presence flag, optional size and items, then
         * isLabel. Any change here needs the same change there.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            val items = optionItems
            if (items != null) {
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                for (bean in items) {
                    bean.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            // Parcel has no boolean in this form, so isLabel travels as an int where any nonzero
            // value reads back as true.
            parcel.writeInt(if (isLabel) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Options> {
            override fun createFromParcel(parcel: Parcel): Options {
                return Options(parcel)
            }

            override fun newArray(size: Int): Array<Options?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class OptionBean(
            @SerializedName("item_id") val itemId: Int,
            @SerializedName("item_title") val itemTitle: String
    ) : Parcelable {
        /**
         * Reads itemId then itemTitle, the order writeToParcel uses; Options reads these
         * back-to-back inside its list.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(itemId)
            parcel.writeString(itemTitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OptionBean> {
            override fun createFromParcel(parcel: Parcel): OptionBean {
                return OptionBean(parcel)
            }

            override fun newArray(size: Int): Array<OptionBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
