package com.selsavex.zixun.ui.zx

import com.selsavex.zixun.ObjectFactory

object ZxFragmentBFactory : ObjectFactory<Any> {
    /**
     * Each create call returns a new BannerViewHolder.
     */
    override fun create() = ZxFragmentB.BannerViewHolder()
}
