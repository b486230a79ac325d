package com.selsavex.zixun.model.system

import android.os.Parcel
import android.os.Parcelable

data class SourceBean(var urls:List<String>? = null ) : Parcelable{

    /**
     * createStringArrayList returns null when writeStringList wrote a null list, so a null urls
     * survives the round trip as null rather than empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(urls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SourceBean> {
        override fun createFromParcel(parcel: Parcel): SourceBean {
            return SourceBean(parcel)
        }

        override fun newArray(size: Int): Array<SourceBean?> {
            return arrayOfNulls(size)
        }
    }

}
