package com.selsavex.zixun.model.effectpic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * 详情推荐直播
 */
class DetailRecommendLiveEntity : BaseEntity() {

    /**
     * Gson fills this from the "records" key; it stays null when that key is absent.
     */
    @SerializedName("records")
    var detailEntity: List<DetailEntity>? = null

    data class DetailEntity(
            //直播的id
            val id: Int,
            val title: String,
            @SerializedName("cover_url")
            val coverUrl: String,
            //实体类的类别
            @SerializedName("entity_type")
            val entityType: Int,
            @SerializedName("user_name")
            val userName: String,
            @SerializedName("user_photo_url")
            val userPhotoUrl: String,
            val order: Int,
            val link: String,
            @SerializedName("img_width")
            val img_width: String,
            @SerializedName("img_height")
            val img_height: String,
            @SerializedName("browse_count")
            val browseCount: String

    ) : Parcelable {
        /**
         * Write order must match the argument order in createFromParcel: id, title, coverUrl,
         * entityType, userName, userPhotoUrl, order, link, img_width, img_height, browseCount.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(title)
            parcel.writeString(coverUrl)
            parcel.writeInt(entityType)
            parcel.writeString(userName)
            parcel.writeString(userPhotoUrl)
            parcel.writeInt(order)
            parcel.writeString(link)
            // Width and height are strings here, so they are written with writeString, not
            // writeInt.
            parcel.writeString(img_width)
            parcel.writeString(img_height)
            parcel.writeString(browseCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DetailEntity> {
            override fun createFromParcel(parcel: Parcel): DetailEntity {
                // Ints and strings are read positionally; swapping a readInt with a readString
                // would shift every later field.
                return DetailEntity(parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DetailEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
