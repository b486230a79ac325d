package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

data class Data(
    val complaint_list: List<Complaint>,
    val head_info: HeadInfo,
    val total: Int
) : Parcelable {

	/**
	 * The list is written as a count followed by each Complaint inline, so the reader knows how
	 * many to read back; head_info and total follow in that order.
	 */
	override fun writeToParcel(parcel: Parcel, i: Int) {
		parcel.writeInt(complaint_list.size)
		complaint_list.forEach {
			it.writeToParcel(parcel, 0)
		}
		head_info.writeToParcel(parcel, 0)
		parcel.writeInt(total)
	}

	override fun describeContents() = 0
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
			override fun createFromParcel(parcel: Parcel): Data {
				var complaintSize: Int = parcel.readInt()
				val complaintList = ArrayList<Complaint>(complaintSize)
				// Loops exactly the written count; an empty list writes 0 and reads no elements,
				// and HeadInfo is read right after the last Complaint.
				while (complaintSize != 0) {
					complaintList.add(Complaint.CREATOR.createFromParcel(parcel))
					complaintSize--
				}

				return Data(complaintList, HeadInfo.CREATOR.createFromParcel(parcel), parcel.readInt())
			}
			override fun newArray(size: Int) = arrayOfNulls<Data>(size)
		}
	}
}
