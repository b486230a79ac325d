package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * Each call yields a fresh empty list, so callers never share state.
 */
object NRcmdFragmentMInsertDataListClosure2 : () -> MutableList<RecommendItemBean> {
    override operator fun invoke(): MutableList<RecommendItemBean> {
        return ArrayList()
    }
}
