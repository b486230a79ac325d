package com.selsavex.zixun.ui.home

object HomeActivityMHomeTabsClosure2 : ()->Array<String>{

    /**
     * Home tab keys, in display order.
     */
    override fun invoke() = arrayOf(
            "tab_recmd",
            "tab_local",
            "tab_brand",
            "tab_qijiahao",
            "tab_video")

}
