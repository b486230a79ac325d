package com.selsavex.zixun.ui.dcrtlist

import com.selsavex.zixun.ui.dcrtlist.adapter.DecorationListAdapter

/**
 * Factory that builds a new DecorationListAdapter on each call.
 */
object MyDecorationListActivityMDecorationStagesAdapterClosure2 : () -> DecorationListAdapter {
    override fun invoke(): DecorationListAdapter {
        return DecorationListAdapter()
    }

}
