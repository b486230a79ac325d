package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * Matches items whose entityType is 100, 101 or 0; any other type gives false.
 */
object NRcmdFragmentGetHomeRecommendAdListOnRemoteResultSuccessClosure1x1 : (RecommendItemBean) -> Boolean {

    override operator fun invoke(itemBean: RecommendItemBean): Boolean {
        return itemBean.entityType == 100 || itemBean.entityType == 101 || itemBean.entityType == 0
    }
}
