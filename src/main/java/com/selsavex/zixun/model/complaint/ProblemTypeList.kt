package com.selsavex.zixun.model.complaint

import android.os.Parcel
import android.os.Parcelable

data class ProblemTypeList(
        var problem_type_list: List<String>? = null
) :Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // A null list is written as length -1, and createStringArrayList reads that back
                // as null rather than an empty list.
                parcel.writeStringList(problem_type_list)
        }

        companion object CREATOR : Parcelable.Creator<ProblemTypeList> {
                override fun createFromParcel(parcel: Parcel): ProblemTypeList {
                        return ProblemTypeList(parcel.createStringArrayList())
                }

                override fun newArray(size: Int): Array<ProblemTypeList?> {
                        return arrayOfNulls(size)
                }
        }

}
