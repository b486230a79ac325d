package com.selsavex.zixun.ui.home.decoration

import com.selsavex.zixun.ObjectFactory

/**
 * Produces a new BannerHolder on every create call.
 */
object BannerHolderFactory : ObjectFactory<HomeDecorationFragment.BannerHolder> {
    override fun create(): HomeDecorationFragment.BannerHolder {
        return HomeDecorationFragment.BannerHolder()
    }
}
