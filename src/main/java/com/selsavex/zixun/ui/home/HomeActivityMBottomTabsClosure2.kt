package com.selsavex.zixun.ui.home

object HomeActivityMBottomTabsClosure2 : ()->Array<String>{


    /**
     * Bottom tab keys, in display order.
     */
    override fun invoke() = arrayOf(
            "index",
            "tab_zzx",
            "tab_luntan",
            "tab_xjc",
            "tab_mine")
}
