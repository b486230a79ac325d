package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.ui.home.homepage.adapter.CRecommendListAdapter

object CRcmdVideoFragmentMAdapterClosure2 : () -> CRecommendListAdapter {

    /**
     * Each call builds a new adapter over its own fresh empty list, so instances never share item
     * data.
     */
    override fun invoke(): CRecommendListAdapter {
        val list = ArrayList<RecommendItemBean>()
        return CRecommendListAdapter(list)
    }
}
