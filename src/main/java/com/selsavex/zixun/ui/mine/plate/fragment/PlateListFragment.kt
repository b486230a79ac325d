package com.selsavex.zixun.ui.mine.plate.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ListRequestProvider
import com.selsavex.zixun.MapUtils
import com.selsavex.zixun.PairUtils
import com.selsavex.zixun.DateUtils
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.plate.PlateItemBean
import com.selsavex.zixun.ui.base.BaseRefreshListFragment
import com.selsavex.zixun.ui.community.plate.PlateDetailActivity
import com.selsavex.zixun.ui.component.AttentionCollectBtn
import com.selsavex.zixun.PlateListPresenter
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.quavavo.o2o.R
import java.util.Date

class PlateListFragment : BaseRefreshListFragment<PlateItemBean, PlateListPresenter>(), ListRequestProvider, OnLoadMoreListener {
    // 1 = plates the user follows, 2 = plates to discover
    var plateType: Int? = -1
        private set

    companion object Factory {
        fun newInstance(type: Int): PlateListFragment {
            val fragment: PlateListFragment = PlateListFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt("type_plate", type)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun initData() {
        val args: Bundle? = getArguments()
        // When no arguments were set plateType becomes null, and when the key is missing getInt
        // yields 0; neither matches 1 or 2, so no request is sent and rows use the fallback
        // branch.
        plateType = args?.getInt("type_plate")
        presenter = PlateListPresenter(this)
        requestPlateList()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.layout_public_recyclerview_with_refresh
    }

    override fun initViews() {
        super.initViews()
        val colorDecor: ColorDividerDecoration = ColorDividerDecoration(getResources(), R.color.color_divider, R.dimen.dp1, R.dimen.dp13, RecyclerView.VERTICAL)
        mRecyclerView.addItemDecoration(colorDecor)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        initAdapter()
    }

    fun requestPlateList() {
        // The same callback serves both list kinds; pageIndex decides whether a result replaces
        // the list (page 0) or is appended, and it only advances after a non-empty page arrives.
        val callback: RemoteRequest.ResultCallback2<RecordsBaseEntity<PlateItemBean>, Error> = object : RemoteRequest.ResultCallback2<RecordsBaseEntity<PlateItemBean>, Error> {
            override fun onRemoteResultSuccess(response: RecordsBaseEntity<PlateItemBean>?) {
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete()
                }
                if (response != null && response.records != null) {
                    val list: MutableList<PlateItemBean>? = response.records
                    if (!list.isNullOrEmpty()) {
                        if (pageIndex == 0) {
                            adapter.setNewInstance(list)
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                            adapter.addData(list)
                        }
                        pageIndex++
                        return
                    } else if (pageIndex == 0) {
                        // An empty first page clears the list so the data observer can switch to
                        // the empty-page layout.
                        adapter.setNewInstance(null)
                        return
                    } else {
                        // An empty later page means there is nothing more to load, so load-more is
                        // ended rather than completed.
                        adapter.loadMoreModule.loadMoreEnd()
                        return
                    }
                }
                if (pageIndex == 0) {
                    adapter.setNewInstance(null)
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }

            override fun onRemoteResultFail(error: Error?) {
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.refreshComplete()
                }
                // On failure load-more is completed and then disabled, so a failed page does not
                // keep retrying from the footer.
                adapter.loadMoreModule.loadMoreComplete()
                adapter.loadMoreModule.setEnableLoadMore(false)
            }
        }
        // A followed-plates request is only sent when logged in; otherwise no callback fires and a
        // pull-to-refresh is left for the base class to finish.
        if (plateType == 1) {
            if (UserManager.isLoggedIn()) {
                presenter.requestMyAttentionPlates(callback)
            }
        } else if (plateType == 2) {
            presenter.requestDiscoverPlates(callback)
        }
    }

    fun initAdapter() {
        adapter = object : BaseQuickAdapter<PlateItemBean, BaseViewHolder>(R.layout.item_plate_mine_find), LoadMoreModule {
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule = BaseLoadMoreModule(this)
            override fun convert(holder: BaseViewHolder, item: PlateItemBean) {
                if (plateType == 1) {
                    // Every bound row of the followed list stamps the current time as the
                    // new-arrival time, so it is rewritten on each bind, not once per load.
                    val nowTime = DateUtils.format2("yyyy-MM-dd'T'HH:mm:ss", Date())
                    UserManager.setNewArrivalTime(nowTime)
                }
                val iconView: JiaSimpleDraweeView? = holder.getView(R.id.row_image)
                if (item.iconUrl.isNotEmpty()) {
                    iconView?.setImageUrl(item.iconUrl)
                } else {
                    // Fall back to the bundled default image when the plate has no icon
                    iconView?.setImageUrl("res:///" + R.drawable.ic_plate_default)
                }

                holder.setText(R.id.row_title, item.title)
                holder.setText(R.id.row_subtitle, "帖子 " + item.formatNoteCount + "  |  热度 " + item.formatHotCount)
                when (plateType) {
                    1 -> {
                        holder.setVisible(R.id.row_count1, item.newArrivalCount > 0)
                        // Counts above 99 are shown as "99", e.g. 150 new posts display as 99.
                        if (item.newArrivalCount > 99) {
                            holder.setText(R.id.row_count1, "99")
                        } else {
                            holder.setText(R.id.row_count1, item.newArrivalCount.toString())
                        }
                        holder.setGone(R.id.row_btn, true)
                    }
                    2 -> {
                        holder.setGone(R.id.row_count1, true)
                        holder.setVisible(R.id.row_btn, true)
                        val btnView: AttentionCollectBtn? = holder.getView(R.id.row_btn)
                        // The collected flag is passed as 1 or 0; 14 is passed through as it
                        // stands.
                        btnView?.bind(item.id, 14, if (item.hasCollected) 1 else 0)
                    }
                    else -> {
                        holder.setVisible(R.id.row_count1, false)
                        holder.setGone(R.id.row_btn, true)
                    }
                }
            }
        }
        // The empty view is swapped on every full data change: an empty list shows the empty page,
        // a non-empty one restores the loading view for the next empty state.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView()
            }
        })
        mRecyclerView.adapter = adapter
        // Until the first response arrives the list is empty, so a loading view is shown instead
        // of the empty page.
        adapter.setEmptyView(JiaLoadingView(context))
        adapter.loadMoreModule.setLoadMoreView(CommonLoadMoreView())
        adapter.loadMoreModule.setOnLoadMoreListener(this)
        // Load-more starts disabled and is left to the refresh base class to turn on; this
        // fragment only turns it off, on failure.
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean: PlateItemBean? = this.adapter.getItem(position)
            // The bean is null for an out-of-range position (the detail page needs an id): no page.
            startActivity(PlateDetailActivity.newIntent(getActivity(), bean?.id ?: return@setOnItemClickListener))
        }
    }

    fun updateEmptyView() {
        if (adapter != null && adapter.data != null) {
            if (adapter.data.size < 1) {
                adapter.setEmptyView(R.layout.layout_common_empty_page)
            } else {
                adapter.setEmptyView(JiaLoadingView(context))
            }
        }
    }

    fun triggerAutoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh()
        }
    }

    override fun onLoadMore() {
        requestPlateList()
    }

    override fun refresh() {
        // Refresh resets to the first page so the next response replaces the list instead of
        // appending.
        pageIndex = 0
        requestPlateList()
    }

    override fun getRequestParams(): HashMap<Any, Any> {
        // Only the followed list sends begin_time, which the server can use to count new arrivals;
        // both lists page in steps of 10.
        if (plateType == 1) {
            return MapUtils.of(
                    PairUtils.of("begin_time", UserManager.getBeginTime()),
                    PairUtils.of("page_index", pageIndex),
                    PairUtils.of("page_size", 10))
        }
        return MapUtils.of(
                PairUtils.of("page_index", pageIndex),
                PairUtils.of("page_size", 10))
    }

    override fun getPageName(): String {
        if (plateType == 1) {
            return "page_plate_list_my_attention"
        }
        return "page_plate_list_discovery"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
