package com.selsavex.zixun.ui.zx

/**
 * Supplies a fresh empty list on every call, so each caller gets its own list.
 */
object ZxTabFragmentMBrowsedItemListClosure2 : () -> MutableList<String> {
    override fun invoke(): MutableList<String> {
        return ArrayList()
    }
}
