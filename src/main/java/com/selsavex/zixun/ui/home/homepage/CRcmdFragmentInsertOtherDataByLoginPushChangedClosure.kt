package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

// Matches recommend items of entity type 100, 101 or 0
object CRcmdFragmentInsertOtherDataByLoginPushChangedClosure : Function1<RecommendItemBean, Boolean> {
    override fun invoke(bean : RecommendItemBean): Boolean {
        // Type 0 matches along with 100 and 101. Types 102 and 103 return false.
        return bean.entityType == 100 || bean.entityType == 101 || bean.entityType == 0
    }
}
