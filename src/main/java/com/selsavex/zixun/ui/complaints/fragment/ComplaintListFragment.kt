package com.selsavex.zixun.ui.complaints.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.AppBarScrollEvent
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.CityFilterEvent
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.ComplaintListPresenter
import com.selsavex.zixun.ComplaintListView
import com.selsavex.zixun.EventBus2
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity
import com.selsavex.zixun.model.complaint.ComplaintListEntity
import com.selsavex.zixun.model.complaint.HeadInfo
import com.selsavex.zixun.ui.complaints.activity.ComplaintListInfoActivity
import com.selsavex.zixun.ui.complaints.detail.ComplaintDetailActivity
import com.selsavex.zixun.ui.complaints.fragment.adapter.ComplaintListAdapter
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.quavavo.o2o.R

/**
 * @Desc 投诉列表
 */
class ComplaintListFragment : BaseMvpFragment<ComplaintListPresenter>(), ComplaintListView, HomeScrollHandler {
    private val type by lazy {
        // Defaults to 1 when no arguments or no "TYPE_INT" key are given, which shows the tag bar.
        arguments?.getInt("TYPE_INT") ?: 1
    }

    private var holder: PtrHolder? = null

    private val adapter by lazy {
        ComplaintListAdapter(false, false)
    }

    private var page = 1
    private var queryType = 1//投诉标签类型： 1最热 2最新 3已回复 4已解决
    private var substation = "全国"
    private var loadingMore = false

    override fun dealRxBusEvent(`object`: Any?) {
        super.dealRxBusEvent(`object`)
        if (`object` is CityFilterEvent) {
            substation = `object`.cityName
            // A city change restarts paging from the first page so the new city's results replace
            // the list.
            page = 1
            requestComplaints()
        }
    }

    /**
     * Pull-to-refresh may start only when the list is already at its top.
     */
    override fun canDoRefresh(): Boolean {
        val scrollViewChild = requireView().findViewById<RecyclerView>(R.id.recycle_view_content)
        return !PtrDefaultHandler.canChildScrollUp(scrollViewChild)
    }

    override fun doRefresh(holder: PtrHolder) {
        // Kept so the request callback can end the refresh animation; until the first pull it is
        // null and the callback skips it.
        this.holder = holder
        page = 1
        requestComplaints()
    }

    override fun initData() {
        presenter = ComplaintListPresenter(this)
        requestComplaints()
    }

    override fun initViews() {
        //投诉列表增加切换标签
        if (1 == type) {
            val rvTag = requireView().findViewById<RecyclerView>(R.id.rv_tag)
            rvTag.visibility = View.VISIBLE
            rvTag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val tagList = arrayListOf<String>()
            tagList.add("最热")
            tagList.add("最新")
            tagList.add("已回复")
            tagList.add("已解决")
            var selected = 0
            val tagAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_complaint_tag) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    // selected is captured by both the adapter and the click listener; the full
                    // notifyDataSetChanged below rebinds every item so the old tag loses its
                    // highlight.
                    holder.itemView.isSelected = selected == holder.adapterPosition
                    holder.setText(R.id.tv_name, item)
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_tag).adapter = tagAdapter
            tagAdapter.setNewInstance(tagList)
            tagAdapter.setOnItemClickListener { _, _, position ->
                if (selected != position) {
                    selected = position
                    // Tag positions 0..3 map to query_type 1..4, in the order of tagList: 0 "最热"
                    // -> 1, 3 "已解决" -> 4.
                    queryType = (position + 1)
                    tagAdapter.notifyDataSetChanged()
                    // Changing the tag restarts paging, so the first response replaces the list
                    // rather than appending to it.
                    page = 1
                    requestComplaints()
                }
            }

        } else {
            val rvTag = requireView().findViewById<ViewGroup>(R.id.rv_tag)
            rvTag.visibility = View.GONE
        }
        
        
        requireView().findViewById<RecyclerView> (R.id.recycle_view_content)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView> (R.id.recycle_view_content)?.isNestedScrollingEnabled = true
        requireView().findViewById<RecyclerView> (R.id.recycle_view_content)?.addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp14, 1))
        val adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                loadingMore = false
                requestComplaints()
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapterTmp: BaseQuickAdapter<*, *>, view: View, position: Int) {
                context?.let {
                    startActivity(ComplaintDetailActivity.factory.createIntent(it, adapter.getItem(position).id.toString(), type.toString()))
                }
            }
        })
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapterTmp: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.view_top -> {
                        startActivity(ComplaintDetailActivity.factory.createIntent(context!!, adapter.getItem(position).id.toString(), type.toString()))
                    }
                }
            }
        })

        val jiaLoadingView = JiaLoadingView(context)
        adapter.setEmptyView(jiaLoadingView)
        adapter.loadMoreModule.setLoadMoreView(CommonTransparentLoadMoreView())
        adapter.loadMoreModule.isEnableLoadMore = false
        // Only onChanged is observed, so the empty view is recomputed after full data resets such
        // as setList and setNewInstance, not after item-range inserts from addData.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView()
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recycle_view_content).adapter = adapter




        requireView().findViewById<RecyclerView>(R.id.recycle_view_content).addOnScrollListener(ScrollListener())
    }


    override fun onError(error: Error) {
        super.onError(error)
    }

    override fun onCheckResult(result: ComplaintCheckEntity) {
        super.onCheckResult(result)
    }

    override fun getRequestParams(): HashMap<String, Any> {
        return super.getRequestParams().also {
            it["page"] = page
            // Each page holds up to 15 items.
            it["limit"] = 15
            // query_type is sent only for type 1, the only type that shows the tag bar.
            if (type == 1){
                it["query_type"] = queryType
            }
            it["type"] = type
            // "全国" is the default and means no city filter, so substation is omitted from the
            // request.
            if ("全国" != substation) {
                it["substation"] = substation
            }
        }
    }

    override fun getPageName(): String? {
        return when (type) {
            1 -> "page_complain_tab_list"
            2 -> "page_praise_tab_list"
            else -> "page_complain_tab_list"
        }
    }

    fun requestComplaints() {
        presenter.loadComplaintList(object : RemoteRequest.ResultCallback2<ComplaintListEntity?, Error> {
            override fun onRemoteResultFail(error: Error?) {
                holder?.refreshComplete()
                adapter.loadMoreModule.loadMoreComplete()
                // Failure disables load-more so the list stops requesting pages until the next
                // successful first page turns it back on.
                adapter?.loadMoreModule?.isEnableLoadMore = false
            }

            override fun onRemoteResultSuccess(response: ComplaintListEntity?) {
                // The header is bound only from a successful first page of the tag-filtered list,
                // so paging further never replaces it.
                if (response?.success == true && type == 1 && page == 1) {
                    showHeadInfo(response?.data?.head_info)
                }
                adapter.loadMoreModule.loadMoreComplete()
                holder?.refreshComplete()
                val list = response?.data?.complaint_list
                if (list != null && list.isNotEmpty()) {
                    if (page == 1) {
                        adapter.setList(list)
                        // Load-more starts disabled and is turned on only after a first page with
                        // items, so an empty list never triggers paging.
                        adapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        adapter.addData(list)
                    }
                    // page advances only after a non-empty result, so the next request (refresh,
                    // tag, city or load-more) asks for the following page; an empty or failed page
                    // leaves it unchanged and a retry asks for the same page.
                    page++
                } else {
                    // An empty first page clears the list so the empty view switches to the "no
                    // items" layout; an empty later page ends load-more and, with false, still
                    // shows the end view.
                    if (page == 1) {
                        adapter.setNewInstance(null)
                    }else {
                        adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
            }
        })
    }

    fun updateEmptyView() {
        // Without data the empty view shows the text for this type; with data it goes back to the
        // loading view, ready for the next reset.
        if (adapter.data.size < 1) {
            val layout = LayoutInflater.from(context).inflate(R.layout.view_complaint_empty, null)
            // type 2 is the praise list; every other type uses the complaint text.
            val emptyText = if (type == 2) "暂无表扬~" else "暂无投诉~"
            layout.findViewById<TextView>(R.id.tv_text).text = emptyText
            adapter.setEmptyView(layout)
        } else {
            val jiaLoadingView = JiaLoadingView(context)
            adapter.setEmptyView(jiaLoadingView)
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_complaint_list
    }

    class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any vertical movement, up or down, posts an app-bar scroll event.
            if (Math.abs(dy) > 0) EventBus2.getDefault().post(AppBarScrollEvent())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showHeadInfo(headInfo: HeadInfo?) {
        // The header is shown only when hosted by ComplaintListInfoActivity; other hosts ignore
        // it.
        if (activity is ComplaintListInfoActivity) {
            (activity as ComplaintListInfoActivity).bindHeadInfo(headInfo)
        }
    }

    companion object {
         /**
          * The type is passed through arguments so it survives fragment re-creation.
          */
         fun newInstance(type: Int) = ComplaintListFragment().apply {
            arguments = Bundle().apply { putInt("TYPE_INT", type) }
        }
    }
}
