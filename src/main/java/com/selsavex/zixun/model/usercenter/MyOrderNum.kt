package com.selsavex.zixun.model.usercenter

import com.google.gson.annotations.SerializedName
import com.selsavex.zixun.model.BaseEntity

class MyOrderNum : BaseEntity() {
    @SerializedName("result")
    var result: Result? = null

    /**
     * Non-null Kotlin types here are not enforced by Gson; missing JSON keys can still leave them
     * null.
     */
    data class Result(@SerializedName("all_order_url") val allOrderUrl: String,
                      val info: OrderNum)

    data class OrderNum(@SerializedName("waiting_room") val waitingRoom: Int,
                        val signed: Int,
                        val started: Int,
                        val startings: Int)

}
