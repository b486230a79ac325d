package com.selsavex.zixun.model.home.zx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CuxiaoData(
      @SerializedName("cuxiao_text")
      var cuxiaoText: String="" ) : Parcelable{
    /**
     * This single string is the whole parcel payload, so createFromParcel reads exactly one
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cuxiaoText)

    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CuxiaoData> {
        /**
         * readString is nullable on the platform side while cuxiaoText is a non-null String, so a
         * null read cannot be stored.
         */
        override fun createFromParcel(source: Parcel): CuxiaoData = CuxiaoData(source.readString())

        override fun newArray(size: Int): Array<CuxiaoData?> = arrayOfNulls(size)

    }
}
