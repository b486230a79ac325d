package com.selsavex.zixun.ui.complaints.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ComplaintListPresenter
import com.selsavex.zixun.ComplaintListView
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.FilterEvent
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.RemoteDataSource
import com.selsavex.zixun.ScrollEvent
import com.selsavex.zixun.model.complaint.ComplaintListEntity
import com.selsavex.zixun.ui.complaints.detail.ComplaintDetailActivity
import com.selsavex.zixun.ui.complaints.fragment.adapter.ComplaintListAdapter
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_complaint_decoration_list.*

class DecorationComplaintListFragment : BaseMvpFragment<ComplaintListPresenter>(), ComplaintListView {
    private val mAdapter by lazy { ComplaintListAdapter(false, true) }
    private var page = 1

    companion object {
        fun newInstance() = DecorationComplaintListFragment().let {
            val bundle = Bundle()
            it.arguments = bundle
            it
        }
    }

    override fun dealRxBusEvent(o: Any?) {
        when (o) {
            is FilterEvent -> {
                scrollToTopAndRefresh(o.isReload)
            }
            is RefreshEvent2 -> {
                reload()
            }
        }
    }

    override fun initData() {
        presenter = ComplaintListPresenter(this)
        loadData()
    }

    override fun initViews() {
        refresh_layout.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                reload()
            }

            // Always false, so the user cannot start a pull by dragging; refreshes come only from
            // autoRefresh in scrollToTopAndRefresh.
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }
        })
        refresh_layout.setEnabledNextPtrAtOnce(true)
        refresh_layout.disableWhenHorizontalMove(true)

        recycle_view_content?.apply {
            layoutManager = LinearLayoutManager(this@DecorationComplaintListFragment.context)
            isNestedScrollingEnabled = true
            addItemDecoration(ColorDividerDecoration(this@DecorationComplaintListFragment.resources, R.color.transparent, R.dimen.dp14, 1))
        }
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
        mAdapter.setOnItemClickListener { _, _, position ->
            context?.let { it1 ->
                startActivity(
                        ComplaintDetailActivity.createIntent(
                                it1,
                                mAdapter.getItem(position).id.toString(),
                                mAdapter.getItem(position).type.toString()
                        )
                )
            }
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.view_top) {
                startActivity(
                        ComplaintDetailActivity.createIntent(
                                requireContext(),
                                mAdapter.getItem(position).id.toString(),
                                mAdapter.getItem(position).type.toString()
                        )
                )
            }
        }

        mAdapter.run {
            setEmptyView(JiaLoadingView(this@DecorationComplaintListFragment.context))
            loadMoreModule.loadMoreView = CommonTransparentLoadMoreView()
            loadMoreModule.isEnableLoadMore = false
            registerAdapterDataObserver(
                    object : RecyclerView.AdapterDataObserver() {
                        // Only full-change notifications swap the empty view; item-range inserts
                        // from addData do not reach this callback.
                        override fun onChanged() {
                            updateEmptyView()
                        }
                    })

        }
        recycle_view_content.adapter = mAdapter
        // Holds the last seen scroll state for the listener below; it starts at idle, so the first
        // move away from idle always posts.
        var mScrollState = 0
        /**滚动状态变化时发送滚动事件*/
        recycle_view_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Scroll events post only when the state actually changes: settling to idle (0)
                // posts false, any other new state posts true, so repeated callbacks with the same
                // state send nothing.
                if (newState == 0 && mScrollState != newState) {
                    EventBus2.getDefault()
                            .post(ScrollEvent(3, false))
                    mScrollState = newState
                } else if (mScrollState != newState) {
                    mScrollState = newState
                    EventBus2.getDefault()
                            .post(ScrollEvent(3, true))

                }
            }
        })
    }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_complaint_decoration_list

    override fun getRequestParams(): HashMap<String, Any> {
        val params = super<ComplaintListView>.getRequestParams()
        // page is 1-based; each request asks for 15 items with fixed query and api types.
        params["page"] = page
        params["limit"] = 15
        params["query_type"] = 1
        params["api_type"] = 0
        return params
    }

    override fun getPageName(): String = "index_complaint"

    // Restarts paging from the first page; the success callback then replaces the list rather than
    // appending.
    fun reload() {
        page = 1
        loadData()
    }

    private fun loadData() {
        presenter.loadList(object : RemoteDataSource.ResultCallback<ComplaintListEntity, Error>() {
            // On failure the refresh header and load-more spinner are closed and further load-more
            // is disabled until a first page loads again.
            override fun onRemoteResultFail(error: Error) {
                refresh_layout?.refreshComplete()
                mAdapter.apply {
                    loadMoreModule.loadMoreComplete()
                    loadMoreModule.isEnableLoadMore = false
                }
            }

            override fun onRemoteResultSuccess(result: ComplaintListEntity?) {
                mAdapter.loadMoreModule.loadMoreComplete()
                refresh_layout?.refreshComplete()
                val list = result?.data?.complaint_list
                if (!list.isNullOrEmpty()) {
                    // Page 1 replaces the list and turns load-more on; later pages append.
                    // Load-more starts disabled and is also switched off on failure, so only a
                    // successful first page re-enables it.
                    if (page == 1) {
                        mAdapter.setList(list)
                        mAdapter.loadMoreModule.isEnableLoadMore = true

                    } else {
                        mAdapter.addData(list)
                    }
                    // page only advances when a non-empty batch arrives, so a failed or empty
                    // request retries the same page on the next load-more.
                    page++
                } else {
                    // An empty first page clears the list so the "no complaints" empty view shows;
                    // an empty later page marks the end so load-more stops asking.
                    if (page == 1) {
                        mAdapter.setNewInstance(null)
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        })
    }

    // The refresh and force parameters are not read here; both paths scroll to the top and reload
    // from page 1.
    fun scrollToTopAndRefresh(refresh: Boolean = true, force: Boolean? = false) {
        recycle_view_content?.scrollToPosition(0)
        // Any refresh already in progress is closed first so the new auto-refresh can start.
        if (refresh_layout?.isRefreshing == true) {
            refresh_layout?.refreshComplete()
        }
        // With items on screen the pull-to-refresh header animates the reload; with nothing shown
        // there is no list to pull, so the first page is fetched directly.
        if (mAdapter.data.size > 0) {
            refresh_layout?.autoRefresh(true, 0)
        } else {
            reload()
        }
    }

    fun updateEmptyView() {
        // An empty adapter gets the "no complaints" view; otherwise the empty slot goes back to
        // the loading view, which is also the initial state set in initViews.
        if (mAdapter.data.size < 1) {
            val typeEmptyView: View =
                    LayoutInflater.from(context).inflate(R.layout.view_complaint_empty, null)
            typeEmptyView.findViewById<TextView>(R.id.tv_text).text = "暂无投诉~"
            mAdapter.setEmptyView(typeEmptyView)
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
