package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.ui.home.homepage.adapter.NRecommendListAdapter

/**
 * Each call builds a new adapter backed by its own empty list.
 */
object NRcmdFragmentMAdapterClosure2 : () -> NRecommendListAdapter {
    override operator fun invoke(): NRecommendListAdapter {
        return NRecommendListAdapter(ArrayList<RecommendItemBean>())
    }
}
