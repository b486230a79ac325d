package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelable model for one case record, with Gson names mapping the snake_case JSON keys.
 * writeToParcel and CREATOR must read and write fields in the same order and with the same types.
 * Adding a field means changing both in step.
 */
class NMoreCaseBean : Parcelable {

    @SerializedName("design_case_id")
    var designCaseId : Int = 0
    @SerializedName("case_cover_image")
    var caseCoverImage : String = ""
    @SerializedName("designer_id")
    var designerId : String = ""
    @SerializedName("designer_name")
    var designerName : String = ""
    @SerializedName("designer_photo_url")
    var designerPhotoUrl : String = ""
    @SerializedName("page_view")
    var pageView : Int = 0
    var title : String = ""
    /**
     * The only nullable field. On the parcel it is preceded by a presence flag, 1 or 0.
     */
    var image : ImageBean? = null
    @SerializedName("is_new_today")
    var isNewToday : Boolean = false
    @SerializedName("is_3d")
    var is3d : Boolean = false
    @SerializedName("collect_count")
    var collectCount : Int = 0
    @SerializedName("label_str")
    var labelStr : String = ""
    @SerializedName("house_type")
    var houseType : String = ""
    @SerializedName("house_style")
    var houseStype : String = ""
    var area : String = ""
    @SerializedName("has_collected")
    var hasCollected : Boolean = false
    @SerializedName("browse_count")
    var browseCount : String = ""

    /**
     * Every parameter has a default, so callers can name just the fields they need.
     */
    constructor(designCaseId : Int = 0, caseCoverImage : String = "", designerId : String = "", designerName : String = "", designerPhotoUrl : String = "", pageView : Int = 0, title : String = "", image : ImageBean? = null, isNewToday : Boolean = false, is3d : Boolean = false, collectCount : Int = 0, labelStr : String = "", houseType : String = "", houseStype : String = "", area : String = "", hasCollected : Boolean = false, browseCount : String = "") {
        this.designCaseId = designCaseId
        this.caseCoverImage = caseCoverImage
        this.designerId = designerId
        this.designerName = designerName
        this.designerPhotoUrl = designerPhotoUrl
        this.pageView = pageView
        this.title = title
        this.image = image
        this.isNewToday = isNewToday
        this.is3d = is3d
        this.collectCount = collectCount
        this.labelStr = labelStr
        this.houseType = houseType
        this.houseStype = houseStype
        this.area = area
        this.hasCollected = hasCollected
        this.browseCount = browseCount
    }

    // All fields at their default values
    constructor() : this(0, "", "", "", "", 0, "", null, false, false, 0, "", "", "", "", false, "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(designCaseId)
        dest.writeString(caseCoverImage)
        dest.writeString(designerId)
        dest.writeString(designerName)
        dest.writeString(designerPhotoUrl)
        dest.writeInt(pageView)
        dest.writeString(title)
        // The flag tells createFromParcel whether an ImageBean follows. Without it, a null image
        // would shift every later read.
        if (image != null) {
            dest.writeInt(1)
            // Flags are passed as 0 so the nested bean is written inline, not as a return value.
            image?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // Booleans go out as ints: 1 for true, 0 for false. The reader treats any nonzero value as
        // true.
        dest.writeInt(if (isNewToday) 1 else 0)
        dest.writeInt(if (is3d) 1 else 0)
        dest.writeInt(collectCount)
        dest.writeString(labelStr)
        dest.writeString(houseType)
        dest.writeString(houseStype)
        dest.writeString(area)
        dest.writeInt(if (hasCollected) 1 else 0)
        dest.writeString(browseCount)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<NMoreCaseBean> = object : Parcelable.Creator<NMoreCaseBean> {
            // Arguments run in constructor order, which matches the write order. Kotlin evaluates
            // them left to right, so the image flag is read before the ImageBean it guards. The
            // String fields are non-null, so the `!!` reads assume a parcel produced by
            // writeToParcel.
            override fun createFromParcel(parcel : Parcel) : NMoreCaseBean = NMoreCaseBean(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, if (parcel.readInt() != 0) ImageBean.CREATOR.createFromParcel(parcel) else null, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)
            override fun newArray(size : Int) : Array<NMoreCaseBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Nested image data: url plus the ints h, w and position, parceled in that order.
     */
    data class ImageBean(var url : String = "", var h : Int = 0, var w : Int = 0, var position : Int = 0)
        : Parcelable {

        override fun writeToParcel(parcel : Parcel, flags : Int) {
            parcel.writeString(url)
            parcel.writeInt(h)
            parcel.writeInt(w)
            parcel.writeInt(position)
        }

        override fun describeContents() : Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ImageBean>{
                override fun createFromParcel(parcel : Parcel) : ImageBean {
                    // Reads url, h, w and position in the order writeToParcel wrote them. url is
                    // never null when written, so `!!` holds for parcels made here.
                    return ImageBean(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size : Int) : Array<ImageBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds a fixed default text. It has no Parcelable support.
     */
    data class MoreCaseText(val text : String = "更多推荐")
}
