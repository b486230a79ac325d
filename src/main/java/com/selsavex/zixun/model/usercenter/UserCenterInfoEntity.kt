package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

/**
 * Field order in writeToParcel and Creator must match exactly, since Parcel carries no field
 * names.
 */
data class UserCenterInfoEntity(
        @SerializedName("dalderix_coins") var coin: Int = 0,
        var level: String? = null,
        @SerializedName("card_coupon_count") var cardCouponCount: Int = 0,
        @SerializedName("order_count") var orderCount: Int = 0,
        @SerializedName("reservation_count") var reservationCount: Int = 0,
        @SerializedName("coin_tips") var coinTips: String? = null,
        @SerializedName("honor_count") var honorCount: Int = 0,
        @SerializedName("webcast_white_user") var webcastWhiteUser: Boolean = false
) : BaseEntity() {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(coin)
            writeString(level)
            writeInt(cardCouponCount)
            writeInt(orderCount)
            writeInt(reservationCount)
            writeString(coinTips)
            writeInt(honorCount)
            // Boolean is stored as an int: 1 for true, 0 for false; any nonzero value reads back
            // as true.
            writeInt(if (webcastWhiteUser) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<UserCenterInfoEntity> {
        override fun createFromParcel(source: Parcel): UserCenterInfoEntity {
            // Starts from defaults and overwrites every field, so a field added to the constructor
            // but not read here keeps its default.
            return UserCenterInfoEntity().apply {
                with(source) {
                    coin = readInt()
                    level = readString()
                    cardCouponCount = readInt()
                    orderCount = readInt()
                    reservationCount = readInt()
                    coinTips = readString()
                    honorCount = readInt()
                    webcastWhiteUser = readInt() != 0
                }
            }
        }

        override fun newArray(size: Int): Array<UserCenterInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
