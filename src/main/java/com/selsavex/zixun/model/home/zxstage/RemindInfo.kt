package com.selsavex.zixun.model.home.zxstage

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel order is detail, prompt, link; createFromParcel must read them back in exactly that
 * order. Default empty strings keep every field non-null.
 */
data class RemindInfo(var detail:String = "", var prompt: String ="", var link: String ="") : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(detail)
            it.writeString(prompt)
            it.writeString(link)
        }
    }


    companion object CREATOR : Parcelable.Creator<RemindInfo> {
        override fun createFromParcel(source: Parcel): RemindInfo {
            // The !! assumes writeToParcel never wrote null, which holds while the fields stay
            // non-null Strings.
            return RemindInfo(source.readString()!!,
                    source.readString()!!,
                    source.readString()!!)
        }

        override fun newArray(size: Int): Array<RemindInfo?> {
            return arrayOfNulls(size)
        }
    }
}
