package com.selsavex.zixun.ui.mine

import com.selsavex.zixun.o54
import com.selsavex.zixun.model.usercenter.ServiceIconBean

object NMeFragmentMHasExposureTrackItemsClosure2 : o54<MutableList<ServiceIconBean>> {
    /**
     * Each call returns a new empty list, so callers never share one.
     */
    override fun invoke(): MutableList<ServiceIconBean> = ArrayList()
}
