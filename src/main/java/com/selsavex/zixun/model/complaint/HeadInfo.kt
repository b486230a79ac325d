package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

data class HeadInfo(
    val button_text: String,
    val head_image: String,
    val target_url: String
) : Parcelable {

	/**
	 * Three strings in fixed order; CREATOR must read them in the same order, or the button text,
	 * image and link fields get swapped.
	 */
	override fun writeToParcel(parcel: Parcel, i: Int) = parcel.run {
		writeString(button_text)
		writeString(head_image)
		writeString(target_url)
	}

	override fun describeContents() = 0
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<HeadInfo> = object : Parcelable.Creator<HeadInfo> {
			override fun createFromParcel(parcel: Parcel) = HeadInfo(
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
			override fun newArray(size: Int) = arrayOfNulls<HeadInfo>(size)
		}
	}
}
