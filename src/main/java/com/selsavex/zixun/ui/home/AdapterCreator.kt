package com.selsavex.zixun.ui.home

import com.selsavex.zixun.ObjectFactory

object AdapterCreator : ObjectFactory<Any> {

    /**
     * The declared type is Any, but this returns a BannerViewHolder.
     */
    override fun create(): CHomeFragment.BannerViewHolder = CHomeFragment.BannerViewHolder()

}
