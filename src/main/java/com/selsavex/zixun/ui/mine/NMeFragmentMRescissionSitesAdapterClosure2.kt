package com.selsavex.zixun.ui.mine

import com.selsavex.zixun.o54
import com.selsavex.zixun.ui.mine.myhome.adapter.RescissionSitesAdapter

object NMeFragmentMRescissionSitesAdapterClosure2 : o54<RescissionSitesAdapter> {
    /**
     * Each call builds a new adapter, so callers never share one instance.
     */
    override fun invoke(): RescissionSitesAdapter = RescissionSitesAdapter()
}
