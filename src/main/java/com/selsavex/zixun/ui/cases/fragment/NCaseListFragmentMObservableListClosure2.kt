package com.selsavex.zixun.ui.cases.fragment

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

object NCaseListFragmentMObservableListClosure2 : () -> List<RecommendItemBean> {
    override operator fun invoke(): List<RecommendItemBean> {
        // Supplies a fresh empty list each time it is invoked.
        return ArrayList<RecommendItemBean>()
    }
}
