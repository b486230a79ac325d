package com.selsavex.zixun.model.cases

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Parcelable wrapper for one paged response: status fields, paging counters and an optional list
 * of NMoreCaseBean records.
 */
class NMoreCaseEntity : Parcelable {

    @SerializedName("msg") var message : String = ""
    @SerializedName("status_code") var statusCode : Int = 0
    /**
     * Defaults to "success", so an instance built without arguments reports success.
     */
    @SerializedName("status") var status : String = "success"
    @SerializedName("total_records") var totalRecords : Int = 0
    @SerializedName("page_index") var pageIndex : Int = 0
    @SerializedName("page_size") var pageSize : Int = 0
    /**
     * Null and empty are kept apart on the parcel. Null writes flag 0. An empty list writes flag 1
     * and size 0, and is read back as an empty list.
     */
    @SerializedName("records") var records : ArrayList<NMoreCaseBean>?  = null

    constructor(message : String = "", statusCode : Int = 0, status : String = "success", totalRecords : Int = 0, pageIndex : Int = 0, pageSize : Int = 0, records : ArrayList<NMoreCaseBean>? = null) {
        this.message = message
        this.statusCode = statusCode
        this.status = status
        this.totalRecords = totalRecords
        this.pageIndex = pageIndex
        this.pageSize = pageSize
        this.records = records
    }

    // All fields at their default values
    constructor() : this("", 0, "success", 0, 0, 0, null)

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(message)
        dest.writeInt(statusCode)
        dest.writeString(status)
        dest.writeInt(totalRecords)
        dest.writeInt(pageIndex)
        dest.writeInt(pageSize)
        // Layout: a presence flag, then the element count, then each bean inline. For 3 records
        // that is 1, 3, and then three beans.
        if (records != null){
            dest.writeInt(1)
            dest.writeInt(records!!.size)
            records?.forEach {
                it.writeToParcel(dest, 0)
            }
        }else{
            dest.writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<NMoreCaseEntity> = object : Parcelable.Creator<NMoreCaseEntity> {
            override fun createFromParcel(parcel : Parcel) : NMoreCaseEntity {
                val message = parcel.readString()!!
                val statusCode = parcel.readInt()
                val status = parcel.readString()!!
                val totalRecords = parcel.readInt()
                val pageIndex = parcel.readInt()
                val pageSize = parcel.readInt()
                // The count is read first so the loop knows how many beans to decode. It also
                // presizes the ArrayList.
                val records = if (parcel.readInt() != 0){
                    val size = parcel.readInt()
                    val records = ArrayList<NMoreCaseBean>(size)
                    for (i in 0 until size){
                        // Each bean consumes exactly the bytes it wrote, leaving the parcel
                        // positioned at the next one.
                        records.add(NMoreCaseBean.CREATOR.createFromParcel(parcel))
                    }
                    records
                }else{
                    null
                }
                return NMoreCaseEntity(message, statusCode, status, totalRecords, pageIndex, pageSize, records)
            }

            override fun newArray(size : Int) : Array<NMoreCaseEntity?> = arrayOfNulls(size)
        }
    }
}
