package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.selsavex.zixun.model.BaseEntity

/**
 * Page fields and results are lost across a Parcel. Only a marker int of 1 is written, and reading
 * recreates an empty entity, or null when the marker is 0.
 */
class ZxCompanyNewListEntity : BaseEntity() {

    @JsonFieldName("page")
    var page: Int = 0
    @JsonFieldName("page_count")
    var pageCount: Int = 0
    @JsonFieldName("result")
    var result: List<CompanyItemNew>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZxCompanyNewListEntity> = object : Parcelable.Creator<ZxCompanyNewListEntity> {
            override fun createFromParcel(parcel: Parcel): ZxCompanyNewListEntity? = with(parcel) {
                if (readInt() != 0) ZxCompanyNewListEntity() else null
            }
            override fun newArray(size: Int) = arrayOfNulls<ZxCompanyNewListEntity?>(size)
        }
    }
}
