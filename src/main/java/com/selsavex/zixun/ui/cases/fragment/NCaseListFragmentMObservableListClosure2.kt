package com.selsavex.zixun.ui.cases.fragment

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

object NCaseListFragmentMObservableListClosure2 : () -> MutableList<RecommendItemBean> {
    override operator fun invoke(): MutableList<RecommendItemBean> {
        // Supplies a fresh empty list each time it is invoked.
        return ArrayList<RecommendItemBean>()
    }
}
