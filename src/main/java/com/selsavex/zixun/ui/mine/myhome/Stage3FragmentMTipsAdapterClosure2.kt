package com.selsavex.zixun.ui.mine.myhome

import com.quavavo.o2o.R

object Stage3FragmentMTipsAdapterClosure2 : () -> TipsAdapter {

    /**
     * Each call builds a new adapter bound to the designer tips row layout.
     */
    override fun invoke(): TipsAdapter {
        return TipsAdapter(R.layout.item_tips_designer_detail)
    }
}
