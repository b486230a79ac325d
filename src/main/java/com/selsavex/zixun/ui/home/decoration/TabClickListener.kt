package com.selsavex.zixun.ui.home.decoration

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.google.android.material.tabs.TabLayout
import com.selsavex.zixun.Logger
import com.selsavex.zixun.R
import com.selsavex.zixun.Router
import com.selsavex.zixun.ViewUtils
import com.segment.analytics.ObjectInfo

@Instrumented
class TabClickListener(private val tabView: TabLayout.TabView, private val fragment: HomeDecorationFragment, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        MethodInfo.onClickEventEnter(v, HomeDecorationFragment::class.java)
        // The tab position is sent as the tracked object info.
        fragment.tracker?.track("tab_decorate_segment_article_click", fragment.pageName, ObjectInfo().also { ViewUtils.putPosition(it, "" + position) })
        fragment.articleTabIndex = position
        // Tab 1 starts after the first-stage articles, tab 2 after both stages; any other tab
        // starts at 0.
        val index = when (fragment.articleTabIndex) {
            1 -> fragment.firstStageCount
            2 -> fragment.firstStageCount + fragment.secondStageCount
            else -> 0
        }
        // get throws if index is past the end of the data; null data skips the navigation.
        fragment.articleAdapter?.data?.get(index)?.let {
            Router.open(tabView.context, "zxtt://open/native?params={\"url\":\"strategy_list\",\"data\":{\"id\":${it.id}}}")
        }
        Logger.log("tab_layout ${fragment.articleTabIndex}  position: $index")
        val layoutManager = fragment.requireView().findViewById<RecyclerView>(R.id.rv_article).layoutManager
        // The click-end event is recorded before throwing so the instrumentation pair stays
        // balanced.
        if (layoutManager == null) {
            MethodInfo.onClickEventEnd()
            throw TypeCastException("null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager")
        }
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        MethodInfo.onClickEventEnd()
    }
}
