package com.selsavex.zixun.ui.home

import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ViewUtils

object HomeTodayRankFragmentItemWithClosure2 : Function0<Int> {
    override fun invoke(): Int {
        // Half of the width left after 23, 15 and 10 dp margins: a 1080 px screen at 3x gives
        // (1080-144)/2 = 468.
        return ((ScreenUtils2.getScreenWidth() - ViewUtils.dp(23) - ViewUtils.dp(15) - ViewUtils.dp(10)) / 2).toInt()
    }
}
