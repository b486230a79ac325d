package com.selsavex.zixun.ui.mine

import com.selsavex.zixun.o54
import com.selsavex.zixun.ui.mine.adapter.ServiceIconAdapter

object NMeFragmentMWelfareZoneAdapterClosure2 : o54<ServiceIconAdapter> {
    /**
     * Each call builds a new adapter, so callers never share one instance.
     */
    override fun invoke(): ServiceIconAdapter = ServiceIconAdapter()
}
