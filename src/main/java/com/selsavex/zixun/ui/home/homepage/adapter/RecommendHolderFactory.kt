package com.selsavex.zixun.ui.home.homepage.adapter

import com.selsavex.zixun.ObjectFactory

/**
 * Each call builds a new banner holder, so callers never share one instance.
 */
object RecommendHolderFactory:ObjectFactory<Any> {
    override fun create(): CRecommendListAdapter.CbBannerHolder = CRecommendListAdapter.CbBannerHolder()
}
