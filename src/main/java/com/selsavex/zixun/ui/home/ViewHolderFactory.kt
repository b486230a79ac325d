package com.selsavex.zixun.ui.home

import com.selsavex.zixun.Factory

internal object ViewHolderFactory:Factory<NHomeFragment.BannerHolder>{
    override fun create(): NHomeFragment.BannerHolder {
        // Each call returns a new BannerHolder.
        return NHomeFragment.BannerHolder()
    }

}
