package com.selsavex.zixun.model.home.recommend

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields from the response JSON by the serialized names, and the same fields also
 * travel through a Parcel in a fixed order.
 */
open class RecommendItemEntity(
        @SerializedName("msg")
        open var message: String = "",
        @SerializedName("status_code")
        open var statusCode: Int = 0,
        @SerializedName("status")
        open var status: String = "success",
        @SerializedName("total_records")
        open var totalRecords: Int = 0,
        @SerializedName("page_index")
        open var pageIndex: Int = 0,
        @SerializedName("page_size")
        open var pageSize: Int = 0,
        @SerializedName("records")
        open var records: ArrayList<RecommendItemBean>? = null,
        @SerializedName("has_lesson")
        open var hasLesson: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeInt(statusCode)
        parcel.writeString(status)
        parcel.writeInt(totalRecords)
        parcel.writeInt(pageIndex)
        parcel.writeInt(pageSize)
        // A 1/0 flag comes first so a null list and an empty list stay distinct after a round
        // trip.
        if (records != null) {
            parcel.writeInt(1)
            parcel.writeInt(records?.size ?: 0)
            records?.forEach {
                // Each bean is written inline with no length prefix, so its own writer and CREATOR
                // must consume exactly the same fields.
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hasLesson) 1 else 0)
    }

    /**
     * Either check alone counts as success, so a 200 code with a non-success status still returns
     * true.
     */
    open fun getSuccess(): Boolean {
        return 200 == statusCode || TextUtils.equals(status, "success")
    }

    // Success is derived from the status fields, so assigning it has no effect
    open fun setSuccess(success: Boolean) {}

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendItemEntity> {
        /**
         * Reads must mirror writeToParcel field for field; any reorder or added field shifts every
         * later read.
         */
        override fun createFromParcel(source: Parcel): RecommendItemEntity {
            val message = source.readString()
            val statusCode = source.readInt()
            val status = source.readString()
            val totalRecords = source.readInt()
            val pageIndex = source.readInt()
            val pageSize = source.readInt()
            var records: ArrayList<RecommendItemBean>? = null
            if (source.readInt() != 0) {
                records = arrayListOf()
                // The count drives the loop; a count of 0 yields an empty but non-null list.
                var i = source.readInt()
                while (i != 0) {
                    records.add(RecommendItemBean.CREATOR.createFromParcel(source))
                    i--
                }
            }
            val hasLesson = source.readInt() != 0
            return RecommendItemEntity(message, statusCode, status, totalRecords, pageIndex,
                    pageSize, records, hasLesson)
        }

        override fun newArray(size: Int): Array<RecommendItemEntity?> {
            return arrayOfNulls(size)
        }
    }

}
