package com.selsavex.zixun.ui.mine

import kotlin.jvm.functions.Function0
import com.selsavex.zixun.ui.mine.adapter.ServiceIconAdapter

object NMeFragmentMServiceIconAdapterClosure2 : Function0<ServiceIconAdapter> {
    /**
     * Each call builds a new adapter, so callers never share one instance.
     */
    override fun invoke(): ServiceIconAdapter = ServiceIconAdapter()
}
