package com.selsavex.zixun.ui.home.decoration

import com.selsavex.zixun.ui.home.decoration.adapter.KingAdapter

/**
 * Returns a fresh adapter instance per invocation.
 */
object HomeDecorationFragmentMKingAdapterClosure2 : () -> KingAdapter {
    override fun invoke(): KingAdapter {
        return KingAdapter()
    }
}
