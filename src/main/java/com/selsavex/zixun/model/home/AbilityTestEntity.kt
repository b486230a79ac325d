package com.selsavex.zixun.model.home

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Field order in writeToParcel and CREATOR must stay identical, since Parcel values are read back
 * purely by position.
 */
data class AbilityTestEntity(
        @SerializedName("ability_icon") val abilityIcon: String,
        @SerializedName("ability_popup") val abilityPopup: String,
        @SerializedName("show_status") val showStatus: Int = 0,
        @SerializedName("sign_in_image") val signInImage: String,
        @SerializedName("study_icon") val studyIcon: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(abilityIcon)
        dest.writeString(abilityPopup)
        // showStatus defaults to 0 only when the constructor omits it; the parcel always carries
        // an explicit value.
        dest.writeInt(showStatus)
        dest.writeString(signInImage)
        dest.writeString(studyIcon)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<com.selsavex.zixun.model.home.AbilityTestEntity> {
            override fun createFromParcel(parcel: android.os.Parcel): com.selsavex.zixun.model.home.AbilityTestEntity {
                // Reads mirror writeToParcel: two strings, one int, then two strings; any reorder
                // shifts every later field.
                return com.selsavex.zixun.model.home.AbilityTestEntity(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<com.selsavex.zixun.model.home.AbilityTestEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
