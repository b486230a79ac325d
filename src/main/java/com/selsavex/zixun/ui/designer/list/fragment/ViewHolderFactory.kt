package com.selsavex.zixun.ui.designer.list.fragment

import com.selsavex.zixun.ObjectFactory

/**
 * Stateless singleton, so every call returns a new holder.
 */
object ViewHolderFactory : ObjectFactory<PayDesignerListFragment.BannerViewHolder> {

    override fun create() = PayDesignerListFragment.BannerViewHolder()

}
