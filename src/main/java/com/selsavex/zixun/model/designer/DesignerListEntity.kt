package com.selsavex.zixun.model.designer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.BaseListEntity

/**
 * Paged list response; the designer rows arrive under the JSON key "records" and stay null when
 * that key is absent.
 */
class DesignerListEntity : BaseListEntity() {
    @SerializedName("records")
    var designerList: ArrayList<Designer>? = null

    data class Designer(
            @SerializedName("designer_id") val designerId: String,
            @SerializedName("designer_name") val designerName: String,
            @SerializedName("designer_photo") val designerPhoto: String,
            @SerializedName("work_years") var workYears: String = "0",
            @SerializedName("work_count") var workCount: String = "0",
            @SerializedName("design_fee") val designerFee: String,
            val city: String,
            @SerializedName("city_str") val cityStr: String,
            @SerializedName("source_str") val sourceStr: String,
            @SerializedName("schemeCovers") val imgList: List<String>?
    ) : Parcelable {
        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field must change both sides together or every later field shifts.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList())

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(designerId)
            parcel.writeString(designerName)
            parcel.writeString(designerPhoto)
            // Gson fills fields without running the constructor, so the "0" defaults for workYears
            // and workCount apply only to direct construction, not to parsed JSON.
            parcel.writeString(workYears)
            parcel.writeString(workCount)
            parcel.writeString(designerFee)
            parcel.writeString(city)
            parcel.writeString(cityStr)
            parcel.writeString(sourceStr)
            // Written as a string list so the reading side can rebuild it with
            // createStringArrayList; a null list round-trips as null.
            parcel.writeStringList(imgList)
        }

        /**
         * Named CREATOR because Android looks up a static field of that name to rebuild parcelled
         * objects.
         */
        companion object CREATOR : Parcelable.Creator<Designer> {
            override fun createFromParcel(parcel: Parcel): Designer {
                return Designer(parcel)
            }

            override fun newArray(size: Int): Array<Designer?> {
                return arrayOfNulls(size)
            }
        }

    }

}
