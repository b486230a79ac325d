package com.selsavex.zixun.ui.home

/**
 * Supplies a fresh HoverAdapter on every call.
 */
object CHomeFragmentMHoverAdapterClosure2 : () -> CHomeFragment.HoverAdapter {

    override fun invoke() = CHomeFragment.HoverAdapter()

}
