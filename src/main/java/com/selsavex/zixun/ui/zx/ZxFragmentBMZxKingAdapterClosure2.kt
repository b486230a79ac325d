package com.selsavex.zixun.ui.zx

import com.selsavex.zixun.ui.zx.adapter.ZxKingAdapter

object ZxFragmentBMZxKingAdapterClosure2 : Function0<ZxKingAdapter> {
    /**
     * Supplies a new ZxKingAdapter each time it is invoked.
     */
    override fun invoke() = ZxKingAdapter()
}
