package com.selsavex.zixun.ui.zx

/**
 * Returns a new empty mutable list on each call; nothing is shared between callers.
 */
object ZxTabFragmentMBrowsedNewCpCListClosure2: ()-> MutableList<Int>{
    override fun invoke(): MutableList<Int> = mutableListOf()
}
