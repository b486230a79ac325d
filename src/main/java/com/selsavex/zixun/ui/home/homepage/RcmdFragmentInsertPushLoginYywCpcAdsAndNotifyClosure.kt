package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * 首页推荐 Push 登录/YYW/CPC 等广告项过滤器
 */
object RcmdFragmentInsertPushLoginYywCpcAdsAndNotifyClosure : (RecommendItemBean) -> Boolean {
    override fun invoke(item: RecommendItemBean): Boolean {
        // Matches entity types 100, 101, 0 and 104. Any other type, including 102 and 103, is
        // rejected.
        return item.entityType == 100
                || item.entityType == 101
                || item.entityType == 0
                || item.entityType == 104
    }
}
