package com.selsavex.zixun.model.home

import android.os.Parcel
import android.os.Parcelable

class HomeMyZxRequireBean(var url:String="", var img:String="") :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written as url then img; createFromParcel reads them in the same order, so
        // both must change together.
        parcel.writeString(url)
        parcel.writeString(img)
    }

    class Creator:Parcelable.Creator<HomeMyZxRequireBean>{
        override fun createFromParcel(parcel: Parcel): HomeMyZxRequireBean {
            return HomeMyZxRequireBean(parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<HomeMyZxRequireBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeMyZxRequireBean> = Creator()
    }
}
