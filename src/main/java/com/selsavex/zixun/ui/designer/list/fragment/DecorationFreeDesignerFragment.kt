package com.selsavex.zixun.ui.designer.list.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.FilterEvent
import com.selsavex.zixun.FreeDesignerListView
import com.selsavex.zixun.FreeDesignerPresenter
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.QJBServiceFragment
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.designer.DesignerFreeEntity
import com.selsavex.zixun.model.designer.DesignerFreeOptionEntity
import com.selsavex.zixun.model.designer.DesignerOptionsEntity
import com.selsavex.zixun.putPosition
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_decoration_designer_list.*

class DecorationFreeDesignerFragment : BaseMvpFragment<FreeDesignerPresenter>(), FreeDesignerListView {

    companion object {
        fun newInstance(): DecorationFreeDesignerFragment {
            val args = Bundle()
            val fragment = DecorationFreeDesignerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPageName(): String =
        "page_decorate_designer_free_list"

    internal var sortType = 1

    var page = 0

    internal var pendingRefresh = false

    override fun dealRxBusEvent(event: Any?) {
        if (event != null) {
            if (event is FilterEvent) {
                scrollToTopAndRefresh(event.isReload)
            } else if (event is RefreshEvent2) {
                // A refresh event drops all selected filters before reloading from page 0.
                optionMap.clear()
                resetAndLoad()
            }
        }
    }

    override fun getParams(): HashMap<Any, Any> {
        val param = HashMap<Any, Any>()
        param["page"] = page
        param["limit"] = 15
        param["areaflag"] = areaFlag
        val detail = this.detail
        // Falls back to sort type 1 when the options detail has not loaded yet or has an empty
        // sort list; an entry under the sort key in optionMap overrides it below.
        param["sort_type"] = detail?.sortList?.firstOrNull()?.id ?: 1
        optionMap?.entries?.forEach {
            // Keys are matched by substring on the option group title, so any key containing the
            // sort or style label wins; with several matching keys, the last one iterated is used.
            if (it.key.contains("排序"))
                param["sort_type"] = it.value.itemId
            if (it.key.contains("擅长风格"))
                param["style_id"] = it.value.itemId
        }
        return param
    }

    val areaFlag: String
        get() {
            var area = UserManager.getCity()
            // Both "sh" and "other" area tags are sent to the server as "shanghai"; every other
            // tag is passed through unchanged.
            if ("sh" == area || "other" == area) {
                area = "shanghai"
            }
            return area
        }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_decoration_designer_list

    override fun initData() {
        presenter = FreeDesignerPresenter(this)
        // The list request is sent before the options request, so its parameters use the default
        // sort type 1.
        loadDesignerList()
        loadFreeOptions()
    }

    override fun initViews() {
        refresh_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                resetAndLoad()
            }

            // Returning false means the user cannot start a refresh by pulling; refreshes start
            // only through autoRefresh in scrollToTopAndRefresh.
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }
        })
        refresh_layout.run {
            isEnabledNextPtrAtOnce = true
            disableWhenHorizontalMove(true)
        }
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
        }
    }

    private fun resetAndLoad() {
        page = 0
        loadDesignerList()
    }

    private fun loadDesignerList() {
        presenter.requestDesignerList(object : RemoteRequest.ResultCallback2<DesignerFreeEntity, Error> {
            override fun onRemoteResultSuccess(model: DesignerFreeEntity?) {
                mAdapter.loadMoreModule.loadMoreComplete()
                val refreshLayout = refresh_layout
                // The refresh indicator is closed on both success and failure, so a
                // pull-to-refresh never stays spinning.
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.refreshComplete()
                }
                val designerList = model?.result?.designerList
                if (designerList.isNullOrEmpty()) {
                    // An empty first page clears the list and, when no filters are applied, lets
                    // the parent switch to the pay tab; an empty later page only ends load-more.
                    if (page == 0) {
                        mAdapter.setNewData(null)
                        checkParentEmpty()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                } else {
                    if (page == 0) {
                        mAdapter.setList(designerList)
                        // Load-more starts disabled and is turned on only once a first page
                        // arrives; a failed request turns it off again.
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        mAdapter.addData(designerList)
                    }
                    // The page advances only after a non-empty result, so a failed or empty load
                    // repeats the same page next time.
                    page++
                }
            }

            override fun onRemoteResultFail(error: Error?) {
                val refreshLayout = refresh_layout
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.refreshComplete()
                }
                mAdapter.loadMoreModule.loadMoreComplete()
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }
        })
    }

    private var detail: DesignerFreeOptionEntity.Detail? = null

    private fun loadFreeOptions() {
        presenter.requestFreeOptions(object : RemoteRequest.ResultCallback2<DesignerFreeOptionEntity, Error> {
            override fun onRemoteResultSuccess(model: DesignerFreeOptionEntity?) {
                // The header image and click handler are set only on a successful response, but
                // the options detail is still stored and passed up whenever a result is present.
                if (model?.isSuccess == true) {
                    headerView?.findViewById<JiaSimpleDraweeView>(R.id.img)?.setImageUrl(model.result?.imgUrlQJB_Decoration)
                    headerView?.setOnClickListener {
                        tracker.trackEvent("qjb_desc_banner_click", pageName, null)
                        addServiceFragment()
                    }
                }
                model?.result?.run {
                    // Stored so that later getParams calls can read the default sort id from it.
                    detail = this
                    (parentFragment as? DesignerListFragment)?.setFreeOptions(this)
                }
            }

            override fun onRemoteResultFail(error: Error?) {}
        })
    }

    private val mAdapter by lazy(DesignerAdapterFactory(this))

    private fun setupRecyclerView() {
        recycler?.apply {
            layoutManager = LinearLayoutManager(context)
            // Item animations are off, so whole-list replacement does not animate.
            itemAnimator = null
            addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp10, 1))
        }
        recycler.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMoreRequested(false)
            loadDesignerList()
        }
        mAdapter.setEmptyView(JiaLoadingView(context))
        mAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        mAdapter.loadMoreModule.isEnableLoadMore = false
        // The empty view switches between the loading spinner and the empty layout whenever the
        // adapter data is fully replaced.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView()
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            val designer = mAdapter.data[position]
            val info = ObjectInfo().putObjectId("${designer.user_id}")
            info.putPosition(position.toString())
            tracker.trackEvent("designer_free_item_click", pageName, info)
            Router.openLink(context, designer.link)
        }
        headerView.apply {
            // The header is added once, at index 0 in orientation 1, and is shared through the
            // lazy headerView.
            mAdapter.addHeaderView(this, 0, 1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Replaces the current filters as a whole rather than merging them, then reloads from the
    // first page.
    fun applyOptions(freeOptionMap: HashMap<String, DesignerOptionsEntity.OptionBean>) {
        optionMap?.clear()
        optionMap?.putAll(freeOptionMap)
        page = 0
        loadDesignerList()
    }

    fun scrollToTopAndRefresh(flag: Boolean = true, isCollect: Boolean? = false) {
        recycler?.scrollToPosition(0)
        if (refresh_layout?.isRefreshing == true) {
            refresh_layout?.refreshComplete()
        }
        // With items on screen the refresh runs through the pull header, whose handler resets the
        // page; with an empty list it reloads directly, since there is nothing to scroll over.
        val refreshNow = mAdapter.data.size > 0
        if (refreshNow) {
            refresh_layout?.autoRefresh(true, 0)
        } else {
            resetAndLoad()
        }
    }

    fun onLoadMoreRequested(isRefresh: Boolean) {
        // Nothing extra to prepare before loading the next page
    }

    private fun checkParentEmpty() {
        if (optionMap.isEmpty()) {
            ((parentFragment as? DesignerListFragment)?.selectPayTab())
        }
    }

    private var optionMap: HashMap<String, DesignerOptionsEntity.OptionBean> = HashMap()

    private fun addServiceFragment() {
        childFragmentManager.beginTransaction().run {
            // Each banner click adds a new service fragment under the same tag, so repeated clicks
            // can stack instances.
            add(QJBServiceFragment(), "QJBServiceFragment")
            commit()
        }
    }

    private fun updateEmptyView() {
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(R.layout.layout_find_designer_list_free_empty)
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    private val headerView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_free_designer_header_view2, null, false)
    }

}
