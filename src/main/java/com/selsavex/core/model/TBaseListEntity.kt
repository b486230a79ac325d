package com.selsavex.core.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * 统一网络返回示例数据类的泛型
 */
data class TBaseListEntity<T : Parcelable>(@SerializedName("msg") var message: String = "",
                                           @SerializedName("status_code") var statusCode: Int = 0,
                                           @SerializedName("status") var status: String = "",
                                           @SerializedName("result") var result: ArrayList<T>? = null,
                                           @SerializedName("hotsearch") var hotSearchList: ArrayList<HotWordBean>? = null,
                                           @SerializedName("topsearch") var topSearchList: ArrayList<HotWordBean>? = null,
                                           @SerializedName("records") var records: ArrayList<T>? = null): Parcelable {

    /**
     * Either signal counts: a 200 status code succeeds even when status is not "success", and
     * "success" succeeds whatever the code.
     */
    val success: Boolean
        get() = 200 == statusCode || TextUtils.equals(status, "success")

    private fun setSuccess(success: Boolean) {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them: message, statusCode, status,
     * then result, hotSearchList, topSearchList, records; reordering either side corrupts every
     * later read.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readInt(),
            source.readString(),
            null,
            null,
            null,
            null
    ) {
        // Each list is preceded by a 1/0 presence flag, so a null list stays null while an empty
        // list comes back as empty with size 0.
        if (source.readInt() == 1) {
            result = arrayListOf<T>()
            val size = source.readInt()
            for (i in 0 until size) {
                // Elements are loaded with this class's class loader, so element types it cannot
                // see fail to unparcel.
                result!!.add(source.readParcelable(TBaseListEntity::class.java.classLoader))
            }
        }
        if (source.readInt() == 1) {
            hotSearchList = arrayListOf<HotWordBean>()
            val size = source.readInt()
            for (i in 0 until size) {
                // Hot-word entries are written without a type header, so they are read directly
                // through HotWordBean.CREATOR rather than readParcelable.
                hotSearchList!!.add(HotWordBean.CREATOR.createFromParcel(source))
            }
        }
        if (source.readInt() == 1) {
            topSearchList = arrayListOf<HotWordBean>()
            val size = source.readInt()
            for (i in 0 until size) {
                topSearchList!!.add(HotWordBean.CREATOR.createFromParcel(source))
            }
        }
        if (source.readInt() == 1) {
            records = arrayListOf<T>()
            val size = source.readInt()
            for (i in 0 until size) {
                records!!.add(source.readParcelable(TBaseListEntity::class.java.classLoader))
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeInt(statusCode)
        dest.writeString(status)
        // Layout per list: flag 1, size, elements; or just flag 0 when null. Two items give 1, 2,
        // item, item.
        if (result != null) {
            dest.writeInt(1)
            dest.writeInt(result!!.size)
            for (obj in result!!) {
                dest.writeParcelable(obj, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (hotSearchList != null) {
            dest.writeInt(1)
            dest.writeInt(hotSearchList!!.size)
            for (obj in hotSearchList!!) {
                // Written raw to pair with createFromParcel on the read side; writeParcelable here
                // would add a class name the reader does not expect.
                obj.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        if (topSearchList != null) {
            dest.writeInt(1)
            dest.writeInt(topSearchList!!.size)
            for (obj in topSearchList!!) {
                obj.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        if (records != null) {
            dest.writeInt(1)
            dest.writeInt(records!!.size)
            for (obj in records!!) {
                dest.writeParcelable(obj, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        /**
         * Exposed as a static field because the Android framework looks up CREATOR by reflection;
         * the element type is fixed to Parcelable since the creator cannot know T.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TBaseListEntity<Parcelable>> = object : Parcelable.Creator<TBaseListEntity<Parcelable>> {
            override fun createFromParcel(source: Parcel): TBaseListEntity<Parcelable> = TBaseListEntity(source)
            override fun newArray(size: Int): Array<TBaseListEntity<Parcelable>?> = arrayOfNulls(size)
        }
    }

}
