package com.selsavex.zixun.ui.video.adapter

import com.quavavo.o2o.R

/**
 * Supplies the background drawable for the count badge.
 */
object VaRvAdapterMCountBgResIdClosure2 : () -> Int {
    override operator fun invoke(): Int {
        return R.drawable.bg_bottom_btn_corner30
    }
}
