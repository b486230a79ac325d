package com.selsavex.zixun.model.designer

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

import java.util.ArrayList

class DesignerFreeOptionEntity : BaseEntity() {

    @SerializedName("result")
    var result: Detail? = null

    data class Detail constructor(
            @SerializedName("qjb_img_url")
            var imgUrlQJB: String? = null,
            @SerializedName("design_qjb_img_url")
            var imgUrlQJB_Decoration: String? = null,
            @SerializedName("sort_list")
            var sortList: List<OptionEntity>? = null,
            @SerializedName("style_list")
            var styleList: List<OptionEntity>? = null
    ) : Parcelable {

        // Each list is written as a presence flag, then its size and its entries
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imgUrlQJB)
            parcel.writeString(imgUrlQJB_Decoration)
            // Copied into a local so the null check and the loop see the same list even though the
            // property is a var.
            val sorts = sortList
            if (sorts != null) {
                parcel.writeInt(1)
                parcel.writeInt(sorts.size)
                for (entity in sorts) {
                    // Entries are written inline rather than via writeParcelable, so no class name
                    // is stored and the reader must call OptionEntity.CREATOR directly.
                    entity.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            val styles = styleList
            if (styles != null) {
                parcel.writeInt(1)
                parcel.writeInt(styles.size)
                for (entity in styles) {
                    entity.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Detail> {
            override fun createFromParcel(parcel: Parcel): Detail {
                val imgUrlQJB = parcel.readString()
                val imgUrlQJB_Decoration = parcel.readString()
                var sorts: ArrayList<OptionEntity>? = null
                // Reads must mirror writeToParcel exactly: two strings, then for each list a flag,
                // a size and that many entries.
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    sorts = ArrayList(size)
                    // Counts down from the written size; a size of 0 gives an empty list, distinct
                    // from the null produced by a 0 flag.
                    while (size != 0) {
                        sorts.add(OptionEntity.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
                var styles: ArrayList<OptionEntity>? = null
                if (parcel.readInt() != 0) {
                    var size = parcel.readInt()
                    styles = ArrayList(size)
                    while (size != 0) {
                        styles.add(OptionEntity.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
                // Order of arguments matches the constructor: imgUrlQJB, imgUrlQJB_Decoration,
                // sortList, styleList.
                return Detail(imgUrlQJB, imgUrlQJB_Decoration, sorts, styles)
            }

            override fun newArray(size: Int): Array<Detail?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exposed as a static field so the Android framework can find CREATOR by reflection.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Detail> = Creator()
        }
    }

    data class OptionEntity constructor(
            val id: Int,
            val name: String? = ""
    ) : Parcelable {

        /**
         * Field order id then name must match createFromParcel; a null name round-trips as null
         * rather than the "" default.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<OptionEntity> {
            override fun createFromParcel(parcel: Parcel): OptionEntity {
                return OptionEntity(parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<OptionEntity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OptionEntity> = Creator()
        }
    }
}
