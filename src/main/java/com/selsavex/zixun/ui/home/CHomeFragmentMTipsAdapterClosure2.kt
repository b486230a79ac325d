package com.selsavex.zixun.ui.home

import com.quavavo.o2o.R

/**
 * Keeps the fragment so the adapter can read fragment state when binding rows.
 */
class CHomeFragmentMTipsAdapterClosure2(val fragment: CHomeFragment) : ()->TipsAdapter {

    override fun invoke() = TipsAdapter(this,R.layout.clist_row_tips_item_layout)

}
