package com.selsavex.zixun.ui.home.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.HomeNSpecialPresenter
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.Router
import com.selsavex.zixun.SpecialView
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.topic.TopicEntity
import com.selsavex.zixun.model.home.topic.TopicListEntity
import com.selsavex.zixun.model.home.topic.TopicNewsEntity
import com.selsavex.zixun.model.topic.TopicFilterItemEntity
import com.selsavex.zixun.ui.home.homepage.adapter.HomeNSpecialAdapter
import com.selsavex.zixun.ui.special.SpecialDetailActivity
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_home_n_special.*

/**
 * 首页-专辑
 */
@Instrumented
class HomeNSpecialFragment : BaseMvpFragment<HomeNSpecialPresenter>(), SpecialView, HomeScrollHandler {

    companion object {
        /**
         * The tab key goes into the arguments bundle so it survives fragment re-creation, and it
         * selects both the label filter and the page name.
         */
        fun newInstance(type: String?): HomeNSpecialFragment =
                HomeNSpecialFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("type", type)
                    arguments = bundle
                }
    }

    private val mType: String by lazy {
        // A missing argument becomes an empty string, which matches no tab: the label keeps no
        // name and the page name is empty.
        arguments?.getString("type") ?: ""
    }
    private val mAdapter: HomeNSpecialAdapter by lazy { HomeNSpecialAdapter() }

    // Zero-based page number. Only load-more advances it, and reloadData resets it to 0.
    private var pageIndex = 0
    private val pageSize = 10

    // 是否数据加载在刷新
    private var refreshing = true

    // 是否已经加载过数据
    private var dataLoaded = false

    // 刷新控件
    private var ptrHolder: PtrHolder? = null

    override fun getContentViewLayoutId(): Int = R.layout.fragment_home_n_special

    override fun initData() {
        presenter = HomeNSpecialPresenter(this)
        // The tab may have been marked visible before its view existed.
        if (userVisibleHint && !dataLoaded) {
            setUserVisibleHint(true)
        }
    }

    override fun initViews() {
        recycle_view_content?.run {
            layoutManager = LinearLayoutManager(this@HomeNSpecialFragment.context)
            isNestedScrollingEnabled = true
            // 间距
            addItemDecoration(
                ColorDividerDecoration(
                    this@HomeNSpecialFragment.resources,
                    R.color.transparent,
                    R.dimen.dp14,
                    1
                )
            )
        }
        mAdapter.apply {
            recycle_view_content.adapter = this
            // 点击事件
            setOnItemChildClickListener { _, view, position ->
                val item = data[position] as TopicEntity
                run {
                    when (view.id) {
                        R.id.iv_img -> {
                            // Page items open their appUrl through the router. All other items
                            // open the special detail screen by id, and only when the fragment is
                            // still attached to a context.
                            if (item.isPage) {
                                Router.openLink(this@HomeNSpecialFragment.context, item.appUrl)
                            } else {
                                this@HomeNSpecialFragment.context?.let {
                                    startActivity(SpecialDetailActivity.newIntent(it, item.id.toString()))
                                }
                            }
                            trackItemClick(item, position)
                        }
                        R.id.layout_news_1 -> {
                            // Assumes the item has at least one news entry, or indexing fails.
                            val news = item.newsList[0] as TopicNewsEntity
                            Router.openLink(this@HomeNSpecialFragment.context, news.link)
                            trackItemClick(item, position)
                        }
                        R.id.layout_news_2 -> {
                            // Assumes a second news entry exists whenever this layout is
                            // clickable.
                            val news = item.newsList[1] as TopicNewsEntity
                            Router.openLink(this@HomeNSpecialFragment.context, news.link)
                            trackItemClick(item, position)
                        }
                    }
                }
            }

            // 加载更多
            loadMoreModule.setOnLoadMoreListener {
                // The page is bumped before loading, so getParams sends the next page. With
                // refreshing off, the result is appended instead of replacing the list.
                pageIndex++
                refreshing = false
                presenter.loadData()
            }
            // 空页面
            setEmptyView(
                XMLParseInstrumentation.inflate(
                    LayoutInflater.from(this@HomeNSpecialFragment.context),
                    R.layout.layout_common_empty_page,
                    null
                )
            )
            // 加载更多 UI设定
            loadMoreModule.loadMoreView = JiaLoadMoreView()
            // Load-more stays off until the first result arrives, so an empty initial list cannot
            // trigger paging.
            loadMoreModule.isEnableLoadMore = false
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only once, on the first time the tab becomes visible. dataLoaded prevents repeat
        // requests when the user switches back.
        if (isVisibleToUser && !dataLoaded && view != null) {
            loading_view.visibility = View.VISIBLE
            presenter.loadData()
            dataLoaded = true
        }
    }

    override fun getParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        val labels = ArrayList<TopicFilterItemEntity>()
        val label = TopicFilterItemEntity()
        label.isSelected = true
        // An unknown type leaves the label unnamed but still selected and sent.
        when (mType) {
            "tab_elders_room" -> label.name = "老人房"
            "tab_children_room" -> label.name = "儿童房"
            "tab_loft" -> label.name = "复式"
            "tab_marriage_room" -> label.name = "婚房"
            "tab_small_family" -> label.name = "小户型"
            "tab_villa" -> label.name = "别墅"
        }
        labels.add(label)
        map["label_list"] = labels
        // With pageSize 10, page 2 asks the server for items 20 to 29.
        map["page_index"] = pageIndex
        map["page_size"] = pageSize
        return map
    }

    override fun onTopicListLoaded(topicList: TopicListEntity) {
        // 隐藏 loading
        loading_view.visibility = View.GONE
        // Enabled here because initViews turned load-more off before data existed.
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // Refresh replaces the whole list and ends the pull-to-refresh animation if a holder was
        // captured. Load-more appends instead.
        if (refreshing) {
            ptrHolder?.refreshComplete()
            mAdapter.setList(topicList.list)

            // 如果刷新的有数据则置顶
            if (!topicList.list.isNullOrEmpty()) {
                recycle_view_content?.scrollToPosition(0)
            }
        } else {
            // 加载更多的数据
            if (!topicList.list.isNullOrEmpty()) {
                mAdapter.addData(topicList.list)
            }
            // 更新加载更多状态
            ViewUtils.refreshList(mAdapter, topicList.list)
        }
    }

    override fun dealRxBusEvent(obj: Any?) {
        if (obj is RefreshEvent4) {
            // A RefreshEvent4 from the bus reloads from page 0. Any other event goes to the base
            // class.
            reloadData()
        } else {
            super.dealRxBusEvent(obj)
        }
    }

    /**
     * 重新加载数据
     */
    private fun reloadData() {
        refreshing = true
        pageIndex = 0
        presenter.loadData()
    }

    /**
     * 下拉刷新
     */
    override fun doRefresh(holder: PtrHolder) {
        refreshing = true
        // The holder is kept so onTopicListLoaded can stop the refresh animation when data
        // returns.
        this@HomeNSpecialFragment.ptrHolder = holder
        reloadData()
    }

    override fun canDoRefresh(): Boolean {
        // Pull-to-refresh is allowed only when the list is scrolled to the top.
        return !PtrDefaultHandler.canChildScrollUp(recycle_view_content)
    }

    override fun getCachedAppIndex(): String {
        return DataManage.readAppIndex()
    }

    private fun trackItemClick(entity: TopicEntity, position: Int) {
        tracker.track(
            if (entity.isPage) "tab_home_special_video_click" else "tab_home_special_image_click",
            pageName,
            ObjectInfo().apply {
                ViewUtils.putTitle(this, entity.title)
                putObjectId(entity.id.toString())
                ViewUtils.putPosition(this, position.toString())
            }
        )
    }

    override fun getPageName(): String {
        return when (mType) {
            "tab_elders_room" -> "index_special_laorenfang"
            "tab_children_room" -> "index_special_ertongfang"
            "tab_loft" -> "index_special_fushi"
            "tab_marriage_room" -> "index_special_hunfang"
            "tab_small_family" -> "index_special_xiaohuxing"
            "tab_villa" -> "index_special_bieshu"
            else -> ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
