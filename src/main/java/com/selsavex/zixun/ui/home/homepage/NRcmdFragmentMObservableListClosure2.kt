package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * Supplies a new empty mutable list on each call.
 */
object NRcmdFragmentMObservableListClosure2 : () -> MutableList<RecommendItemBean> {
    override operator fun invoke(): MutableList<RecommendItemBean> {
        return ArrayList<RecommendItemBean>()
    }
}
