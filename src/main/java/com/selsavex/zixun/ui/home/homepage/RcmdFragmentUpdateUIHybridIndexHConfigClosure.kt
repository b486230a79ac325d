package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * 混合首页 HConfig 类型推荐项过滤器
 */
object RcmdFragmentUpdateUIHybridIndexHConfigClosure : (RecommendItemBean) -> Boolean {
    override fun invoke(item: RecommendItemBean): Boolean {
        // Only entity type 102 passes. Type 103 has a separate filter.
        return item.entityType == 102
    }
}
