package com.selsavex.zixun.ui.video.fragment

import com.selsavex.zixun.model.home.recommend.RecommendItemBean

internal object VideoChannelFragmentMObservableListClosure2 : () -> MutableList<RecommendItemBean> {
    /**
     * Returns a new, empty mutable list on every call, exposed as read-only.
     */
    override fun invoke(): MutableList<RecommendItemBean> = mutableListOf()
}
