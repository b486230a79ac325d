package com.selsavex.zixun.ui.home

import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ViewUtils

object HomeTodayRankFragmentTodayWidthClosure2 : Function0<Int> {
    override fun invoke(): Int {
        // Screen width minus 23 and 15 dp, e.g. 1080 - 69 - 45 = 966 px at 3x.
        return (ScreenUtils2.getScreenWidth() - ViewUtils.dp(23) - ViewUtils.dp(15)).toInt()
    }
}
