package com.selsavex.zixun.model.effectpic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.common.fresco.drawee_view.tags.data.Tag
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.ShareEntity

class EffectPicDetailEntity:BaseEntity() {

    @SerializedName("next")
    var nextId = 0

    @SerializedName("current")
    var detailEntity: DetailEntity? = null

    data class DetailEntity(
            val id: Int,
            @SerializedName("img_url")
            val imgUrl: String?,
            val title: String?,
            @SerializedName("img_info")
            val imgInfo: String?,
            @SerializedName("catid")
            val catId: String?,
            @SerializedName("shop_case_id")
            val shop_case_id: String?,
            @SerializedName("support")
            var support: Int,//点赞数
            @SerializedName("support_status")
            var supportStatus: Int,//0未赞1已赞
            @SerializedName("comment_count")
            var commentCount: Int,//评论数
            @SerializedName("collection_count")
            var collectionCount: Int,//收藏数
            @SerializedName("collection_status")
            var collectionStatus: Int,//0未收藏1已收藏
            @SerializedName("zm_id")
            val zmId: String?,
            @SerializedName("zm_photo")
            val zmPhoto: String?,
            @SerializedName("zm_user_name")
            val zmUserName: String?,
            @SerializedName("zm_user_id")
            val zmUserId: String?,
            @SerializedName("has_attention")
            var hasAttention: Boolean?,
            @SerializedName("img_tag")
            var imgTags: ArrayList<Tag>? = null,
            @SerializedName("picture_tag")
            var pictureTag: List<String>? = null,
            @SerializedName("share")
            var share: ShareEntity,
            @SerializedName("link_url")
            var linkUrl: String = "") : Parcelable {
        // Field order here is the wire format and must match createFromParcel exactly. Adding,
        // removing or reordering a field means changing both sides together.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(imgUrl)
            parcel.writeString(title)
            parcel.writeString(imgInfo)
            parcel.writeString(catId)
            parcel.writeString(shop_case_id)
            parcel.writeInt(support)
            parcel.writeInt(supportStatus)
            parcel.writeInt(commentCount)
            parcel.writeInt(collectionCount)
            parcel.writeInt(collectionStatus)
            parcel.writeString(zmId)
            parcel.writeString(zmPhoto)
            parcel.writeString(zmUserName)
            parcel.writeString(zmUserId)
            // Nullable Boolean is written as a presence flag, 0 for null and 1 for set, followed
            // by the value only when set. The reader depends on this two-int layout.
            parcel.writeInt(if(hasAttention == null) 0 else 1)
            if(hasAttention != null) {
                parcel.writeInt(if (hasAttention!!) 1 else 0)
            }
            // Presence flag, then count, then each tag. A null list and an empty list stay
            // distinct: null writes just 0, empty writes 1 then 0.
            if(imgTags != null) {
                parcel.writeInt(1)
                parcel.writeInt(imgTags!!.size)
                imgTags!!.forEach {
                    parcel.writeParcelable(it, flags)
                }
            } else {
                parcel.writeInt(0)
            }
            parcel.writeStringList(pictureTag)
            // share is declared non-null, but the value read back is passed straight into the
            // constructor. That only works if a ShareEntity was actually written here.
            parcel.writeParcelable(share, flags)
            // linkUrl defaults to "" but is written as-is. The reader passes the read string back
            // to a non-null parameter.
            parcel.writeString(linkUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<DetailEntity?> {
            override fun createFromParcel(parcel: Parcel): DetailEntity? {

                val id = parcel.readInt()
                val imgUrl = parcel.readString()
                val title = parcel.readString()
                val imgInfo = parcel.readString()
                val imgId = parcel.readString()
                val shopCase = parcel.readString()
                val support = parcel.readInt()
                val supportStatus = parcel.readInt()
                val commentCount = parcel.readInt()
                val collectionCount = parcel.readInt()
                val collectionStatus = parcel.readInt()
                val zmId = parcel.readString()
                val zmPhoto = parcel.readString()
                val zmName = parcel.readString()
                val zmUserId = parcel.readString()

                val aBoolean = parcel.readInt()
                // The value int is read only when the presence flag is non-zero, mirroring the
                // writer. Reading it unconditionally would shift every later field.
                val attention: Boolean? = if (aBoolean == 0 ) null else parcel.readInt() != 0

                val imgTagNull = parcel.readInt()
                var imgTags:ArrayList<Tag>? = null

                if(imgTagNull != 0){
                    val imgTagSize = parcel.readInt()
                    imgTags = ArrayList(imgTagSize)
                    for (index in 0 until imgTagSize) {
                        // Tags are read with this class's loader. A null element read back is
                        // still added, so the list keeps the written size.
                        imgTags!!.add(parcel.readParcelable(DetailEntity::class.java.classLoader))
                    }
                }

                // Pairs with writeStringList; a null pictureTag comes back as null.
                val pictureTag = parcel.createStringArrayList()
                val share = parcel.readParcelable<ShareEntity>(DetailEntity::class.java.classLoader)
                val linkUrl = parcel.readString()

                // Arguments follow constructor order. imgId fills catId and shopCase fills
                // shop_case_id.
                return DetailEntity(id, imgUrl, title, imgInfo, imgId, shopCase, support, supportStatus, commentCount, collectionCount, collectionStatus, zmId, zmPhoto, zmName, zmUserId, attention, imgTags,pictureTag, share, linkUrl)
            }

            override fun newArray(size: Int): Array<DetailEntity?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DetailEntity?> = Creator()
        }
    }


}
