package com.selsavex.zixun.ui.special

import com.selsavex.zixun.model.special.SpecialMultiEntity

/**
 * Returns a new empty list on each call, so callers never share or clear each other's data.
 */
object SpecialDetailActivity2MDataListClosure2: () -> ArrayList<SpecialMultiEntity<*>> {
    override fun invoke(): ArrayList<SpecialMultiEntity<*>> {
        return ArrayList<SpecialMultiEntity<*>>()
    }
}
