package com.selsavex.zixun.ui.home

import com.selsavex.zixun.ui.home.adapter.HKingAdapter2

/**
 * Supplies a fresh HKingAdapter2 on every call.
 */
object CHomeFragmentMHKingAdapter2Closure2 : () -> HKingAdapter2 {

    override fun invoke() = HKingAdapter2()

}
