package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

/**
 * Same test as the ad-list filter: entityType 100, 101 or 0.
 */
object NRcmdFragmentInsertOtherDataByLoginPushChangedClosure : (RecommendItemBean) -> Boolean {
    override operator fun invoke(itemBean: RecommendItemBean): Boolean {
        return itemBean.entityType == 100 || itemBean.entityType == 101 || itemBean.entityType == 0
    }
}
