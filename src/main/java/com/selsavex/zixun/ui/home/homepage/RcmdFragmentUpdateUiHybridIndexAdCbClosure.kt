package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * 混合首页 AdCb 类型推荐项过滤器
 */
object RcmdFragmentUpdateUiHybridIndexAdCbClosure : (RecommendItemBean) -> Boolean {
    override fun invoke(item: RecommendItemBean): Boolean {
        // Only entity type 103 passes. Type 102 has a separate filter.
        return item.entityType == 103
    }
}
