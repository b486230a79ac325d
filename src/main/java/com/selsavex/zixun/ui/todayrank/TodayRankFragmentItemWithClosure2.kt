package com.selsavex.zixun.ui.todayrank

import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ViewUtils

// Width of one item when two items share a row
object TodayRankFragmentItemWithClosure2 : () -> Int {
    /**
     * Same inset as the single width plus a 10dp gap, halved; an odd pixel remainder is dropped.
     */
    override fun invoke() = ((ScreenUtils2.getScreenWidth() - ViewUtils.dp2px(21 + 2) - ViewUtils.dp2px(15) - ViewUtils.dp2px(10)) / 2).toInt()
}
