package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

object HomeCaseFragmentMObservableListClosure2 : () -> MutableList<RecommendItemBean> {

    /**
     * Returns a new empty list on every call, never a shared one.
     */
    override fun invoke(): MutableList<RecommendItemBean> {
        return ArrayList()
    }
}
