package com.selsavex.zixun.ui.dialog

/**
 * Each call returns a new five-entry mutable list; entry order is the order shown.
 */
object ReservationDesignerNewDialogFragmentTimeListClosure2 : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
       return arrayListOf("尽快", "1个月后", "2个月后", "3个月后", "未交房")
    }
}
