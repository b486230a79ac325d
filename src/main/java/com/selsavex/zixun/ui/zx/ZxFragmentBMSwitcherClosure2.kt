package com.selsavex.zixun.ui.zx

import com.selsavex.zixun.widget.textview.Switcher

object ZxFragmentBMSwitcherClosure2 : Function0<Switcher>{
    /**
     * Supplies a new Switcher each time it is invoked.
     */
    override fun invoke(): Switcher =Switcher()
}
