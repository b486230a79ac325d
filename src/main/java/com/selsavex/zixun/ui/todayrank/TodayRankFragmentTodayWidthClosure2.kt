package com.selsavex.zixun.ui.todayrank

import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ViewUtils

object TodayRankFragmentTodayWidthClosure2 : () -> Int {
    /**
     * Screen width minus 23dp and 15dp of side spacing, truncated to whole pixels.
     */
    override fun invoke() = (ScreenUtils2.getScreenWidth() - ViewUtils.dp2px(21 + 2) - ViewUtils.dp2px(15)).toInt()
}
