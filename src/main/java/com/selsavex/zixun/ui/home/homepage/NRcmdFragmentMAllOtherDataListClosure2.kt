package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * Returns a new empty mutable list on every call, never a shared one.
 */
object NRcmdFragmentMAllOtherDataListClosure2 : () -> MutableList<RecommendItemBean> {
    override operator fun invoke(): MutableList<RecommendItemBean> {
        return ArrayList<RecommendItemBean>()
    }
}
