package com.selsavex.zixun.ui.home.decoration

import com.selsavex.zixun.ui.home.decoration.adapter.DecorationMeituMultAdapter

/**
 * Supplies a new adapter over an empty list on each call.
 */
object HomeDecorationFragmentMDecorationMeituMultAdapterClosure2 : () -> DecorationMeituMultAdapter {
    override fun invoke(): DecorationMeituMultAdapter {
        return DecorationMeituMultAdapter(ArrayList())
    }
}
