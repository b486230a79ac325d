package com.selsavex.zixun.ui.video.fragment

import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.ui.home.homepage.adapter.CRecommendListAdapter

internal object VideoChannelFragmentMAdapterClosure2: () -> CRecommendListAdapter {
    /**
     * Each call builds a new adapter over its own empty mutable list, so no two adapters share
     * data.
     */
    override fun invoke(): CRecommendListAdapter {
        return CRecommendListAdapter(mutableListOf<RecommendItemBean>())
    }
}
