package com.selsavex.zixun.ui.designer.list.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DesignerListPresenter
import com.selsavex.zixun.DesignerListView
import com.selsavex.zixun.FilterEvent
import com.selsavex.zixun.ObjectInfoUtil
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.model.designer.DesignerListEntity
import com.selsavex.zixun.model.designer.DesignerOptionsEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.designer.DesignerPageActivity
import com.selsavex.zixun.ui.dialog.ReservationDesignerAllDialogFragment
import com.selsavex.zixun.widget.recycler.FindDesignerLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_decoration_designer_list.*

class DecorationPayDesignerFragment : BaseMvpFragment<DesignerListPresenter>(), DesignerListView {
    // Built lazily on first access, so it exists before setupRecyclerView attaches it to the list.
    internal val mAdapter: PayDesignerAdapter by lazy(DecorationPayDesignerFragmentMAdapterClosure2(this))
    // Next page to request. It only advances after a page that returns designers, so a failed or
    // empty load retries the same page. After two loaded pages it is 2.
    var pageIndex = 0
    internal var designerOptions: List<DesignerOptionsEntity.Options>? = null
    internal var refreshPending = false
    // Filter choices keyed by option group, one chosen bean per group. getParams turns each entry
    // into a single-item option list.
    private val selectedOptions = HashMap<String, DesignerOptionsEntity.OptionBean>()
    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_decoration_designer_list
    }

    override fun initData() {
        // The presenter must exist before either request below is made.
        presenter = DesignerListPresenter(this)
        loadDesigners()
        loadDesignerOptions()
    }

    override fun initViews() {
        refresh_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                resetAndLoad()
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }
        })
        // Lets a new pull start immediately after the previous refresh completes.
        refresh_layout.setEnabledNextPtrAtOnce(true)
        refresh_layout.disableWhenHorizontalMove(true)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        if (refreshPending) {
            refreshPending = false
        }
    }

    // Restarting from page 0 makes the next success replace the list rather than append to it.
    internal fun resetAndLoad() {
        pageIndex = 0
        loadDesigners()
    }

    override fun dealRxBusEvent(any: Any?) {
        // Null events are ignored; unrecognised event types fall through without effect.
        any?.let {
            when (it) {
                is FilterEvent -> scrollToTopAndRefresh(it.isReload)
                is RefreshEvent2 -> {
                    // A global refresh also drops any chosen filters, so page 0 is fetched
                    // unfiltered.
                    selectedOptions.clear()
                    resetAndLoad()
                }
            }
        }
    }

    override fun getFilterTypeIds(): String = "4,2,3"

    override fun getParams(): HashMap<Any, Any> {
        val map = HashMap<Any, Any>()
        // Sends the page still to be fetched, not the count of pages already loaded.
        map["page_index"] = pageIndex
        map["page_size"] = 15
        val city = DataManage.readCityName()
        map["city"] = city
        val optionsList = ArrayList<DesignerOptionsEntity.Options>()
        // With no selected options the list is sent empty, not omitted.
        for (entry in selectedOptions) {
            var key = entry.key
            val oList = ArrayList<DesignerOptionsEntity.OptionBean>()
            oList.add(0, entry.value)
            // Any design-fee option is sent under the plain design-fee key
            if (key.contains("设计费", false)) key = "设计费"
            optionsList.add(DesignerOptionsEntity.Options(key, oList))
        }
        map["designer_option_list"] = optionsList
        return map
    }

    override fun getListLimit(): Int = 30

    override fun getPageName(): String =
        "page_decorate_designer_pay_list"

    internal fun loadDesigners() {
        presenter.requestDesigners(object : RemoteRequest.ResultCallback2<DesignerListEntity, Error> {
            override fun onRemoteResultFail(e: Error) {
                // The synthetic view can be null once the view is destroyed, so it is read into a
                // local and checked before use.
                val fRefreshLayout = refresh_layout
                if(fRefreshLayout != null && fRefreshLayout.isRefreshing) {
                    fRefreshLayout.refreshComplete()
                }
                mAdapter.run {
                    // Load-more is switched off after a failure so scrolling does not keep
                    // re-requesting the failed page. A later page-0 success switches it back on.
                    loadMoreModule.loadMoreComplete()
                    loadMoreModule.isEnableLoadMore = false
                }
            }

            override fun onRemoteResultSuccess(info: DesignerListEntity?) {
                mAdapter.loadMoreModule.loadMoreComplete()
                val fRefreshLayout = refresh_layout
                if(fRefreshLayout != null && fRefreshLayout.isRefreshing) {
                    fRefreshLayout.refreshComplete()
                }
                // A null entity and an empty list are handled alike as "no more data".
                if (info != null && !info.designerList.isNullOrEmpty()) {
                    if(pageIndex==0) {
                        // Page 0 replaces the contents and re-enables load-more, which starts off
                        // and may have been switched off by a failure.
                        mAdapter.setNewInstance(info.designerList)
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        mAdapter.addData(info.designerList!!)
                    }
                    pageIndex = pageIndex + 1
                } else {
                    pageIndex.also {
                        if (it == 0) {
                            // No results on the first page clears the list, letting the observer
                            // show the empty layout.
                            mAdapter.setNewData(null)
                        } else {
                            // An empty later page ends paging while keeping the designers already
                            // shown.
                            mAdapter.loadMoreModule.loadMoreEnd(false)
                        }
                    }
                }
            }
        })
    }

    private fun loadDesignerOptions() {
        presenter.requestOptions(object : RemoteRequest.ResultCallback2<DesignerOptionsEntity, Error> {
            override fun onRemoteResultFail(e: Error) {
            }

            override fun onRemoteResultSuccess(entity: DesignerOptionsEntity?) {
                // A failed, null or empty options response keeps the previous designerOptions.
                entity?.result?.run {
                    if(this.isNotEmpty()) {
                        designerOptions = this
                        (parentFragment as? DesignerListFragment)?.setPayOptions(designerOptions)
                    }
                }
            }

        })
    }

    private fun setupRecyclerView() {
        recycler?.apply {
            layoutManager = LinearLayoutManager(this.context)
            // No item animator, so setNewInstance and addData redraw without animating.
            itemAnimator = null
            addItemDecoration(ColorDividerDecoration(this.resources, R.color.transparent, R.dimen.dp10, 1))
        }
        recycler.adapter = mAdapter
        mAdapter.apply {
            loadMoreModule.setOnLoadMoreListener {
                onRefreshStateChanged(false)
                loadDesigners()
            }
            setEmptyView(JiaLoadingView(this@DecorationPayDesignerFragment.context))
            val designerLoadMoreView = FindDesignerLoadMoreView()
            designerLoadMoreView.setOnPublishClick(object : FindDesignerLoadMoreView.IPublishClick {
                override fun onClick(view: View) {
                    tracker.track("find_designer_list_right_click", pageName, ObjectInfo())
                    showAllDesignerDialog()
                }
            })
            loadMoreModule.loadMoreView = designerLoadMoreView
            // Stays off until the first page arrives, so the footer cannot request page 1 before
            // page 0.
            loadMoreModule.isEnableLoadMore = false
            // Any full data change re-picks the empty view between the empty layout and the
            // loading view.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateEmptyView()
                }
            })
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            val info = ObjectInfo().apply {
                putObjectId(item?.designerId)
                ObjectInfoUtil.putPosition(this, position.toString())
            }
            tracker.track("designer_item_click", pageName, info)
            context?.startActivity(DesignerPageActivity.createIntent(context, item?.designerId))
        }
    }

    // The map replaces all earlier selections instead of merging with them, and paging restarts
    // from page 0.
    fun applyOptions(map: HashMap<String, DesignerOptionsEntity.OptionBean>) {
        selectedOptions.clear()
        selectedOptions.putAll(map)
        pageIndex = 0
        loadDesigners()
    }

    companion object {
        fun newInstance(): DecorationPayDesignerFragment {
            val bundle = Bundle()
            return DecorationPayDesignerFragment().apply {
                arguments = bundle
            }
        }
    }

    // Neither parameter is read here.
    fun scrollToTopAndRefresh(selected: Boolean = true, select: Boolean? = false) {
        recycler?.scrollToPosition(0)
        if (refresh_layout?.isRefreshing == true) {
            refresh_layout?.refreshComplete()
        }

        // With rows showing, the pull header is run and its onRefreshBegin reloads from page 0.
        // With no rows, page 0 is loaded directly.
        if (mAdapter.data.size > 0) {
            refresh_layout?.autoRefresh(true, 0)
        } else {
            resetAndLoad()
        }
    }

    fun onRefreshStateChanged(refreshing: Boolean) {

    }

    internal fun showAllDesignerDialog() {
        // Throws if the fragment has no activity at this point.
        val pkgName = activity?.packageName!!
        val dialog = ReservationDesignerAllDialogFragment.newInstance(pkgName)
        (activity as? BaseActivity<*>)?.showDialog(dialog)
    }

    internal fun updateEmptyView() {
        // The empty layout is used only when there is no data. Otherwise the loading view is
        // restored for the next empty state.
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(R.layout.layout_find_designer_list_pay_empty)
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

}
