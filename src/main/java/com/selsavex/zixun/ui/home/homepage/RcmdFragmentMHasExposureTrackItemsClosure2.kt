package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * 首页推荐中已做曝光统计的条目列表工厂
 */
object RcmdFragmentMHasExposureTrackItemsClosure2 : () -> MutableList<RecommendItemBean> {
    override fun invoke(): MutableList<RecommendItemBean> {
        // A fresh empty list on each call, so tracked items are never shared between instances.
        return mutableListOf()
    }
}
