package com.selsavex.zixun.ui.zx

object ZxFragmentBPageItemsClosure2 : Function0<MutableList<ZxFragmentB.TabItem>> {
    /**
     * Supplies a new, empty, mutable tab list on each call.
     */
    override fun invoke() = arrayListOf<ZxFragmentB.TabItem>()
}
