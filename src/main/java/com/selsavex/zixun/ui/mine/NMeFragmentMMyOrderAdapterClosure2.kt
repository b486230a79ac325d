package com.selsavex.zixun.ui.mine

import kotlin.jvm.functions.Function0
import com.selsavex.zixun.ui.mine.adapter.MyOrderAdapter

object NMeFragmentMMyOrderAdapterClosure2 : Function0<MyOrderAdapter> {
    /**
     * Each call builds a new adapter, so callers never share one instance.
     */
    override fun invoke(): MyOrderAdapter = MyOrderAdapter()
}
