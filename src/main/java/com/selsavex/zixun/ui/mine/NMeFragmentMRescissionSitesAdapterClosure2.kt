package com.selsavex.zixun.ui.mine

import kotlin.jvm.functions.Function0
import com.selsavex.zixun.ui.mine.myhome.adapter.RescissionSitesAdapter

object NMeFragmentMRescissionSitesAdapterClosure2 : Function0<RescissionSitesAdapter> {
    /**
     * Each call builds a new adapter, so callers never share one instance.
     */
    override fun invoke(): RescissionSitesAdapter = RescissionSitesAdapter()
}
