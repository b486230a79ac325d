package com.selsavex.zixun.ui.mine

import com.selsavex.zixun.o54
import com.selsavex.zixun.ui.mine.adapter.MyOrderAdapter

object NMeFragmentMMyOrderAdapterClosure2 : o54<MyOrderAdapter> {
    /**
     * Each call builds a new adapter, so callers never share one instance.
     */
    override fun invoke(): MyOrderAdapter = MyOrderAdapter()
}
