package com.selsavex.zixun.model.usercenter

/**
 * A tile of the mine page's order row: its title, icon, how many orders are in that state, and the
 * page listing them.
 */
data class OrderListEntity(val text: String, val icon: Int, val num: Int, val jumpUrl: String)
