package com.selsavex.zixun.ui.home

import com.selsavex.zixun.Factory

/**
 * Each call creates a new banner holder.
 */
object HolderFactory : Factory<AHomeFragment.BannerHolder> {
    override fun createHolder(): AHomeFragment.BannerHolder {
        return AHomeFragment.BannerHolder()
    }
}
