package com.selsavex.zixun.ui.dialog

/**
 * Each call builds a new mutable list, so one caller's edits never reach another.
 */
object ReservationDesignerNewDialogFragmentStyleListClosure2 : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        val result = arrayListOf("平层", "复式", "别墅", "loft", "商铺")

        return result
    }
}
