package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

import java.util.ArrayList

object CRcmdFragmentMAllOtherDataListClosure2 : Function0<MutableList<RecommendItemBean>> {
    override fun invoke(): MutableList<RecommendItemBean> {
        // Each call returns a new empty list, so callers never share one.
        return ArrayList()
    }
}
