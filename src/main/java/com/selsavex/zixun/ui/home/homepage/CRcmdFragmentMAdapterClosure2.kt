package com.selsavex.zixun.ui.home.homepage

import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.ui.home.homepage.adapter.CRecommendListAdapter

import java.util.ArrayList

object CRcmdFragmentMAdapterClosure2 : Function0<CRecommendListAdapter> {
    override fun invoke(): CRecommendListAdapter {
        // Each call builds a fresh empty list, so adapters from separate calls never share a list.
        val datas = ArrayList<RecommendItemBean>()
        return CRecommendListAdapter(datas)
    }
}
