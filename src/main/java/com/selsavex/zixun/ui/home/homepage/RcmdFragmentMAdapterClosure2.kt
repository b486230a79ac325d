package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.ui.home.homepage.adapter.CRecommendListAdapter

/**
 * 首页-推荐项适配器工厂
 */
object RcmdFragmentMAdapterClosure2 : () -> CRecommendListAdapter {
    override fun invoke(): CRecommendListAdapter {
        // Each call builds a new adapter over its own empty mutable list.
        return CRecommendListAdapter(ArrayList<RecommendItemBean>())
    }
}
