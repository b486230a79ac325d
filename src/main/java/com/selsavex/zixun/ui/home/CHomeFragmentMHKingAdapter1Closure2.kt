package com.selsavex.zixun.ui.home

import com.selsavex.zixun.ui.home.adapter.HKingAdapter1

/**
 * Supplies a fresh HKingAdapter1 on every call.
 */
object CHomeFragmentMHKingAdapter1Closure2 : () -> HKingAdapter1 {

    override fun invoke() = HKingAdapter1()

}
