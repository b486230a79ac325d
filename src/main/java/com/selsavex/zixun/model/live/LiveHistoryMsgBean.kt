package com.selsavex.zixun.model.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All five fields are nullable and parceled in declared order dst, messageType, ms, payload, src;
 * createFromParcel reads the same order.
 */
class LiveHistoryMsgBean(var dst: String?, @SerializedName("message_type") var messageType: String?
                         , var ms: String?, var payload: String?, var src: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dst)
        parcel.writeString(messageType)
        parcel.writeString(ms)
        parcel.writeString(payload)
        parcel.writeString(src)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveHistoryMsgBean> {
        /**
         * Plain readString keeps nulls, matching the nullable constructor parameters, so no field
         * is forced non-null.
         */
        override fun createFromParcel(parcel: Parcel): LiveHistoryMsgBean {
            return LiveHistoryMsgBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LiveHistoryMsgBean?> {
            return arrayOfNulls(size)
        }
    }


}
