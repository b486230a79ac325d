package com.selsavex.zixun.ui.dcrtlist

import com.quavavo.o2o.R

/**
 * Factory that builds a TipsListAdapter bound to the tips row layout.
 */
object MyDecorationListActivityMTipsAdapterClosure2 : () -> TipsListAdapter {
    override fun invoke(): TipsListAdapter {
        return TipsListAdapter(R.layout.clist_row_tips_item_layout)
    }
}
