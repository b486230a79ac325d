package com.selsavex.zixun.ui.home.decoration

import com.selsavex.zixun.widget.textview.Switcher

/**
 * Returns a new switcher per call.
 */
object HomeDecorationFragmentMSwitcherClosure2 : () -> Switcher {
    override fun invoke(): Switcher {
        return Switcher()
    }
}
