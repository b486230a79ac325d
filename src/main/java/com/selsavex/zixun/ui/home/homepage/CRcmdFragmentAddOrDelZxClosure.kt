package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

// Matches recommend items of entity type 102 or 103
object CRcmdFragmentAddOrDelZxClosure : Function1<RecommendItemBean, Boolean> {
    override fun invoke(bean : RecommendItemBean): Boolean {
        // Any other entity type, including 100, 101 and 0, returns false.
        return bean.entityType == 102 || bean.entityType == 103
    }
}
