package com.selsavex.zixun.ui.zx

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DiaryPresenter
import com.selsavex.zixun.DiaryView
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.FilterEvent
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScrollEvent
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.zx.DairyListBean
import com.selsavex.zixun.ui.post.PostDetailActivity
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.ui.zx.adapter.DiaryListAdapter
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_diary_decoration_list.*

class DiaryFragment : BaseMvpFragment<DiaryPresenter>(), DiaryView {
    override fun getContentViewLayoutId(): Int = R.layout.fragment_diary_decoration_list

    override fun getPageName(): String {
        return "index_diary"
    }

    override fun dealRxBusEvent(event: Any?) {
        // Any filter change restarts from the first page so old results are not mixed with new
        // ones.
        if (event != null && event is FilterEvent) {
            resetAndLoad()
        }
    }

    override fun getParams(): HashMap<Any, Any>? {
        val params = super<DiaryView>.getParams()
        // pageIndex is zero-based and counts pages already received; with page_size 10, pageIndex
        // 2 asks for items 20 to 29.
        params?.put("page_index", pageIndex)
        params?.put("page_size", 10)
        return params
    }

    override fun initData() {
        presenter = DiaryPresenter(this)
        loadData()
    }

    override fun initViews() {
        refresh_layout.setPtrHandler(object : PtrDefaultHandler() {
            // Returning false means a pull gesture never starts a refresh; onRefreshBegin runs
            // only when the layout is refreshed another way.
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return false
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                resetAndLoad()
            }
        })
        refresh_layout.setEnabledNextPtrAtOnce(true)
        refresh_layout.disableWhenHorizontalMove(true)
        recycle_view?.layoutManager = LinearLayoutManager(context)
        recycle_view?.isNestedScrollingEnabled = true
        recycle_view?.addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp10, 1))
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                loadData()
            }
        })
        mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = mAdapter.getItem(position)
                val id = item?.note_id
                track?.let {
                    val info = ObjectInfo().putObjectId(id.toString())
                    ViewUtils.putObjectPosition(info, position.toString())
                    ViewUtils.putObjectTitle(info, item?.title)
                    it.track("decorate_diary_item_click", pageName, info)
                }
                startActivity(PostDetailActivity.createIntent(context, id?.toString()))
            }
        })
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = mAdapter.getItem(position)
                when(view.id) {
                    R.id.constr_company -> {
                        item?.company?.let {
                            Router.openLink(context, it.shop_link)
                        }
                    }
                    R.id.portrait -> {
                        item?.let {
                            startActivity(InfoUserActivity.createIntent(context, it.user_id))
                        }
                    }
                    R.id.tv_comment_count -> {
                        item?.let {
                            startActivity(PostDetailActivity.createIntentShowCommentLocate(context, it.note_id.toString(), true, true).apply {
                                putExtra(Intent.EXTRA_TITLE, it.title)
                            })
                        }
                    }
                }
            }
        })
        mAdapter.setEmptyView(JiaLoadingView(context))
        mAdapter.loadMoreModule.loadMoreView = CommonTransparentLoadMoreView()
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                if (mAdapter.data.size < 1) {
                    mAdapter.setEmptyView(R.layout.layout_common_empty_page)
                } else {
                    mAdapter.setEmptyView(JiaLoadingView(context))
                }
            }
        })
        mAdapter.setTrackInfo(track, pageName)
        recycle_view.adapter = mAdapter
        recycle_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var scrollState = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Posts once per state change: false when scrolling settles to idle, true on the
                // first non-idle state. Repeats of the same state post nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE&&scrollState != newState) {
                    EventBus2.getDefault().post(ScrollEvent(4,false))
                    scrollState = newState
                }else{
                    if (scrollState != newState){
                        scrollState = newState
                        EventBus2.getDefault().post(ScrollEvent(4,true))
                    }
                }
            }
        })
    }

    override fun onDataLoaded(dataList: ArrayList<DairyListBean>?) {
        mAdapter.loadMoreModule.loadMoreComplete()
        refresh_layout?.refreshComplete()
        if (dataList != null && dataList.isNotEmpty()) {
            // Page 0 replaces the list, and load-more is switched on only after a first page
            // arrives.
            if (pageIndex == 0) {
                mAdapter.setList(dataList)
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.addData(dataList)
            }
            // Advances only after a non-empty page, so an empty or failed load retries the same
            // page.
            pageIndex++
        } else {
            if (pageIndex == 0) {
                (mAdapter).setNewInstance(null)
            } else {
                // An empty later page ends paging, with the end footer kept visible.
                mAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    override fun onLoadFailed(e: Error) {
        refresh_layout?.refreshComplete()
        mAdapter.loadMoreModule.loadMoreComplete()
        // Paging stays off after a failure until a non-empty first page turns it back on.
        mAdapter.loadMoreModule.isEnableLoadMore = false
    }

    fun resetAndLoad() {
        // Must be reset before loadData, because getParams reads pageIndex when the request is
        // built.
        pageIndex = 0
        loadData()
    }

    fun loadData() {
        presenter.fetchDiaryList()
    }

    companion object {
        fun newInstance(): DiaryFragment {
            val bundle = Bundle()
            val fragment = DiaryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    var pageIndex = 0

    private val mAdapter: DiaryListAdapter by lazy {
        DiaryListAdapter()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
