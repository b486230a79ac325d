package com.selsavex.zixun.model.home.zxstage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcel layout is positional: createFromParcel must read fields in exactly the order
 * writeToParcel writes them, so adding or moving a field means changing both methods together.
 */
data class HomeZxStageInfoBean(
    @SerializedName("stage_code")
    var stageCode: Int = 0,
    @SerializedName("stage_progress")
    var stageProgress: Float = 0f,
    @SerializedName("server_title")
    var serverTitle: String = "",
    @SerializedName("server_infos")
    var serverInfoList: MutableList<ServerInfo>? = null,
    @SerializedName("notable_images")
    var notableImageList: MutableList<ImageBean>? = null,
    @SerializedName("banner_images")
    var bannerImageList: MutableList<ImageBean>? = null,
    @SerializedName("banner_images_v2")
    var bannerImageListV2: MutableList<ImageBean>? = null,
    @SerializedName("banner_images_v3")
    var bannerImageListV3: MutableList<ImageBean>? = null,
    @SerializedName("remind_infos")
    var remindInfoList: MutableList<RemindInfo>? = null,
    @SerializedName("stage_link")
    var stageLink: String = "",
    @SerializedName("advisory_link")
    var advisoryLink: String = "",
    var order_house_info: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable list is written as a presence flag (1 or 0), then its size and elements only
     * when present, so null and empty stay distinct: null writes just 0, an empty list writes 1
     * then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.stageCode)
        dest.writeFloat(this.stageProgress)
        dest.writeString(this.serverTitle)
        val tmpServerInfoList = this.serverInfoList
        if (tmpServerInfoList != null) {
            dest.writeInt(1)
            dest.writeInt(tmpServerInfoList.size)
            // Elements are written inline through their own writeToParcel with no per-element null
            // marker, so a list must not hold null entries.
            tmpServerInfoList.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
        val tmpNotableImageList = this.notableImageList
        if (tmpNotableImageList != null) {
            dest.writeInt(1)
            dest.writeInt(tmpNotableImageList.size)
            tmpNotableImageList.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
        val tmpBannerImageList = this.bannerImageList
        if (tmpBannerImageList != null) {
            dest.writeInt(1)
            dest.writeInt(tmpBannerImageList.size)
            tmpBannerImageList.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }

        val bannerImageListV2 = this.bannerImageListV2
        if (bannerImageListV2 != null) {
            dest.writeInt(1)
            dest.writeInt(bannerImageListV2.size)
            bannerImageListV2.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }

        val bannerImageListV3 = this.bannerImageListV3
        if (bannerImageListV3 != null) {
            dest.writeInt(1)
            dest.writeInt(bannerImageListV3.size)
            bannerImageListV3.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }

        val remindInfoList = this.remindInfoList
        if (remindInfoList != null) {
            dest.writeInt(1)
            dest.writeInt(remindInfoList.size)
            remindInfoList.forEach { it.writeToParcel(dest, 0) }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.stageLink)
        dest.writeString(this.advisoryLink)
        // order_house_info has no SerializedName, so Gson matches it by its property name; it is
        // still written last here and must stay last on the read side.
        dest.writeString(this.order_house_info)
    }

    class Creator : Parcelable.Creator<HomeZxStageInfoBean> {
        override fun createFromParcel(source: Parcel): HomeZxStageInfoBean {
            val tmpStageCode = source.readInt()
            val tmpStageProgress = source.readFloat()
            // The non-null assertion relies on writeToParcel always writing a non-null
            // serverTitle; a parcel from another layout throws here instead of yielding null.
            val tmpServerTitle = source.readString()!!
            val tmpServerInfoList: MutableList<ServerInfo>?
            if (source.readInt() != 0) {
                val serverInfoListSize = source.readInt()
                // The size read from the parcel is used as the initial capacity, so the list is
                // allocated once for the elements that follow.
                tmpServerInfoList = ArrayList(serverInfoListSize)
                repeat(serverInfoListSize) { tmpServerInfoList.add(ServerInfo.CREATOR.createFromParcel(source)) }
            } else {
                tmpServerInfoList = null
            }

            val tmpNotableImageList: MutableList<ImageBean>?
            if (source.readInt() != 0) {
                val notableImageListSize = source.readInt()
                tmpNotableImageList = ArrayList(notableImageListSize)
                repeat(notableImageListSize) { tmpNotableImageList.add(ImageBean.CREATOR.createFromParcel(source)) }
            } else {
                tmpNotableImageList = null
            }

            val tmpBannerImageList: MutableList<ImageBean>?
            if (source.readInt() != 0) {
                val bannerImageListSize = source.readInt()
                tmpBannerImageList = ArrayList(bannerImageListSize)
                repeat(bannerImageListSize) { tmpBannerImageList.add(ImageBean.CREATOR.createFromParcel(source)) }
            } else {
                tmpBannerImageList = null
            }


            // The V2 and V3 banner lists use the same flag, size, elements pattern and sit between
            // bannerImageList and remindInfoList in both directions.
            val bannerImageListV2: MutableList<ImageBean>?
            if (source.readInt() != 0) {
                val bannerImageListSize = source.readInt()
                bannerImageListV2 = ArrayList(bannerImageListSize)
                repeat(bannerImageListSize) { bannerImageListV2.add(ImageBean.CREATOR.createFromParcel(source)) }
            } else {
                bannerImageListV2 = null
            }

            val bannerImageListV3: MutableList<ImageBean>?
            if (source.readInt() != 0) {
                val bannerImageListSize = source.readInt()
                bannerImageListV3 = ArrayList(bannerImageListSize)
                repeat(bannerImageListSize) { bannerImageListV3.add(ImageBean.CREATOR.createFromParcel(source)) }
            } else {
                bannerImageListV3 = null
            }

            val tmpRemindInfoList: MutableList<RemindInfo>?
            if (source.readInt() != 0) {
                val remindInfoListSize = source.readInt()
                tmpRemindInfoList = ArrayList(remindInfoListSize)
                repeat(remindInfoListSize) { tmpRemindInfoList.add(RemindInfo.CREATOR.createFromParcel(source)) }
            } else {
                tmpRemindInfoList = null
            }

            // The three trailing strings are read in write order: stageLink, advisoryLink, then
            // order_house_info.
            val tmpStageLink = source.readString()!!
            val advisoryLink = source.readString()!!
            val tmpOrder = source.readString()!!

            // Arguments are positional and follow the constructor order, which differs from read
            // order only in name; a swapped pair of same-typed lists would compile silently.
            return HomeZxStageInfoBean(
                tmpStageCode, tmpStageProgress, tmpServerTitle, tmpServerInfoList,
                tmpNotableImageList, tmpBannerImageList, bannerImageListV2, bannerImageListV3, tmpRemindInfoList,
                tmpStageLink, advisoryLink, tmpOrder
            )
        }

        override fun newArray(size: Int): Array<HomeZxStageInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android's Parcelable machinery looks up a static CREATOR field; JvmField exposes it as a
     * real static field rather than a getter on the companion.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeZxStageInfoBean> = Creator()
    }
}
