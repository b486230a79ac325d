package com.selsavex.zixun.ui.home

import com.selsavex.zixun.widget.textview.Switcher

/**
 * Supplies a fresh Switcher on every call.
 */
object CHomeFragmentMSwitcherClosure2 : () -> Switcher {

    override fun invoke() = Switcher()

}
