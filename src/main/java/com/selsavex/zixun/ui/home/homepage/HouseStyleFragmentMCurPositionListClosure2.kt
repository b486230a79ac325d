package com.selsavex.zixun.ui.home.homepage

/**
 * 首页-房屋风格当前位置列表的初始值
 */
object HouseStyleFragmentMCurPositionListClosure2 : () -> MutableList<Int> {
    override fun invoke(): MutableList<Int> {
        // Returns three zeros, one starting position per slot. Each call returns a fresh list.
        return mutableListOf(
            0, 0, 0
        )
    }
}
