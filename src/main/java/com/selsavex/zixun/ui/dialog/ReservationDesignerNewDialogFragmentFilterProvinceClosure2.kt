package com.selsavex.zixun.ui.dialog

/**
 * Returns a fixed five-entry list; listOf gives a read-only list, so callers cannot add entries.
 */
object ReservationDesignerNewDialogFragmentFilterProvinceClosure2 : () -> List<String> {
    override fun invoke(): List<String> {
        return listOf("beijing",  "tianjin",  "shanghai",  "chongqing" ,  "sh")
    }
}
