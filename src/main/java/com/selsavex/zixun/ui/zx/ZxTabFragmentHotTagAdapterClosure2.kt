package com.selsavex.zixun.ui.zx

import com.selsavex.zixun.model.zx.ZxTagEntity
import com.quavavo.o2o.R

/**
 * Factory for the hot-tag adapter; it hands itself over so each bind can query the fragment's
 * current selection.
 */
class ZxTabFragmentHotTagAdapterClosure2(val zxTabFragment: ZxTabFragment) : () -> HotTagAdapter {
    override fun invoke(): HotTagAdapter {
        // Starts empty and mutable so later tag lists can be added to it in place.
        val hotTagList: MutableList<ZxTagEntity.MixBean> = ArrayList()
        return HotTagAdapter(this,R.layout.item_zzx_filter_type,hotTagList)
    }
}
