package com.selsavex.zixun.model.usercenter

import android.os.Parcel
import android.os.Parcelable
import com.selsavex.core.model.KBaseEntity

/**
 * Parcel layout is a presence flag for order_info, then a presence flag, a count and each item for
 * progress_list; Creator must read in this order.
 */
data class SupervisorServiceDetailEntity(
        var order_info: OrderInfo? = null,
        var progress_list: MutableList<Progress>? = null
) : KBaseEntity() {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        order_info?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)

        // A null list writes only flag 0, while an empty list writes 1 and then 0, so null and
        // empty stay distinct after the round trip.
        progress_list?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { progress ->
                progress.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<SupervisorServiceDetailEntity> {
        override fun createFromParcel(source: Parcel): SupervisorServiceDetailEntity {
            // Arguments are evaluated in order, so the order_info flag is read before the
            // progress_list flag, matching writeToParcel.
            return SupervisorServiceDetailEntity(order_info = if (source.readInt() != 0) {
                OrderInfo.CREATOR.createFromParcel(source)
            } else {
                null
            }, progress_list = if (source.readInt() != 0) {
                mutableListOf<Progress>().apply {
                    repeat(source.readInt()) {
                        add(Progress.CREATOR.createFromParcel(source))
                    }
                }
            } else {
                null
            })
        }

        override fun newArray(size: Int): Array<SupervisorServiceDetailEntity?> {
            return arrayOfNulls(size)
        }
    }
}
