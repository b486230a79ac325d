package com.selsavex.zixun.ui.cases.fragment

import com.selsavex.zixun.ui.cases.adapter.NCaseDetailAdapter

object NCaseDetailFragmentMNCaseDetailAdapterClosure2 : Function0<NCaseDetailAdapter> {
    override fun invoke(): NCaseDetailAdapter {
        // Starts with an empty mutable list so rows can be added as pages arrive.
        return NCaseDetailAdapter(ArrayList())
    }
}
