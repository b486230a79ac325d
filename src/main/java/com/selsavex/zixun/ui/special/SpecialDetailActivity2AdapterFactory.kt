package com.selsavex.zixun.ui.special

import com.selsavex.zixun.ObjectFactory

/**
 * Every call returns a new SpecialDetailActivity2.SpecialBannerHolder, so callers never share an
 * instance.
 */
object SpecialDetailActivity2AdapterFactory: ObjectFactory<Any> {
    override fun create(): SpecialDetailActivity2.SpecialBannerHolder {
        return SpecialDetailActivity2.SpecialBannerHolder()
    }
}
