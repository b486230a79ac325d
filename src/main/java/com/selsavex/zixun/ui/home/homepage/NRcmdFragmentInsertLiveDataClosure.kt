package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * Matches only items whose entityType is 35 or 36.
 */
object NRcmdFragmentInsertLiveDataClosure : (RecommendItemBean) -> Boolean {

    override operator fun invoke(itemBean: RecommendItemBean): Boolean {
        return itemBean.entityType == 35||itemBean.entityType == 36
    }
}
