package com.selsavex.zixun.ui.mine

import kotlin.jvm.functions.Function0
import com.selsavex.zixun.model.usercenter.ServiceIconBean

object NMeFragmentMHasExposureTrackItemsClosure2 : Function0<MutableList<ServiceIconBean>> {
    /**
     * Each call returns a new empty list, so callers never share one.
     */
    override fun invoke(): MutableList<ServiceIconBean> = ArrayList()
}
