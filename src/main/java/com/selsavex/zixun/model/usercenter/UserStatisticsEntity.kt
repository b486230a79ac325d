package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.zixun.model.BaseEntity

/**
 * Parcel holds just the single int result.
 */
data class UserStatisticsEntity(var result: Int = 0) : BaseEntity() {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(result)
    }

    class Creator : Parcelable.Creator<UserStatisticsEntity> {
        override fun createFromParcel(source: Parcel): UserStatisticsEntity {

            return UserStatisticsEntity(source.readInt())
        }

        override fun newArray(size: Int): Array<UserStatisticsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
