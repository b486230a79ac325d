package com.selsavex.zixun.ui.home.homepage

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.HouseStylePresenter
import com.selsavex.zixun.HouseStyleView
import com.selsavex.zixun.LoginDialog
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.PushLoginHelper
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScrollToTopEvent2
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.ChannelEntity
import com.selsavex.zixun.model.home.IndexLabelEntity
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.ui.home.homepage.adapter.NRecommendListAdapter
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.fragment_house_style.*

class HouseStyleFragment : BaseFragment2<HouseStylePresenter>(), HouseStyleView, HomeScrollHandler {
    // Throws if the fragment was not created through newInstance, since the argument is cast
    // without a null check.
    private val channelEntity: ChannelEntity by lazy {
        arguments?.get("ChannelEntity") as ChannelEntity
    }
    private lateinit var labelAdapter: LabelAdapter
    lateinit var recommendAdapter: NRecommendListAdapter
    private var lastClickTime: Long = 0
    // Selected label position per channel: 风格, 户型, 空间
    private val curPositionList: MutableList<Int> by lazy(HouseStyleFragmentMCurPositionListClosure2)
    var isFirstPage = true

    override fun canDoRefresh(): Boolean {
        return !PtrDefaultHandler.canChildScrollUp(recycler_view)
    }

    override fun dealRxBusEvent(obj: Any?) {
        if (obj is ScrollToTopEvent2) {
            recycler_view.smoothScrollToPosition(0)
        }
    }

    private var holder: PtrHolder? = null
    // Pull-to-refresh reloads both labels and page 0 of records; the holder is kept so showRecords
    // and onLoadFinished can end its refresh.
    override fun doRefresh(holder: PtrHolder) {
        isFirstPage = true
        this.holder = holder
        pageIndex = 0
        presenter.requestLabels()
        presenter.requestRecords()
    }

    override fun getPageId(): String {
        return when (name) {
            "风格" -> "index_style"
            "空间" -> "index_room"
            "户型" -> "index_house"
            else -> super.getPageId()
        }
    }

    override fun getName(): String {
        return channelEntity.channelName
    }

    var pageIndex = 0
    // The request key is the selected label text, or "全部" when no labels are loaded.
    override fun getParams(): HashMap<Any, Any> {
        val key = if (labelAdapter.data.isNotEmpty()) {
            val position = getSelectedLabelIndex()
            // Guards against a stored index from an earlier, longer label list; an out-of-range
            // index falls back to "全部" instead of throwing.
            if (position < labelAdapter.data.size) {
                labelAdapter.data[position]
            } else "全部"
        } else "全部"
        return hashMapOf<Any, Any>(
            "page_index" to pageIndex,
            "key" to key
        )
    }

    override fun getAppIndex(): String {
        return DataManage.readAppIndex()
    }

    override fun initPresenter() {
        presenter = HouseStylePresenter(this)
        presenter.requestLabels()
        presenter.requestRecords()
    }

    override fun initViews() {
        refresh_layout.setPtrHandler(HouseStyleRefreshHandler())
        rv_tags.run {
            layoutManager = LinearLayoutManager(this@HouseStyleFragment.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(ColorDividerDecoration(this@HouseStyleFragment.resources, R.color.transparent, R.dimen.dp10, 0))
            labelAdapter = LabelAdapter()
            adapter = labelAdapter
            // Re-tapping the selected label does nothing; a new label resets paging to page 0 and
            // reloads records with the new key.
            labelAdapter.setOnItemClickListener { _, _, position ->
                if (getSelectedLabelIndex() != position) {
                    setSelectedLabelIndex(position)
                    labelAdapter.selectItem(position)
                    pageIndex = 0
                    isFirstPage = true
                    presenter.requestRecords()
                }
            }
        }
        recycler_view.run {
            // Two-column vertical staggered grid; item animations are off so appended or replaced
            // pages do not animate.
            layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            itemAnimator = null
            recommendAdapter = NRecommendListAdapter(ArrayList())

            adapter = recommendAdapter

            // pageIndex is advanced before the request so getParams sends the next page.
            recommendAdapter.loadMoreModule.setOnLoadMoreListener {
                pageIndex++
                isFirstPage = false
                presenter.requestRecords()
            }
            recommendAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
            recommendAdapter.loadMoreModule.isEnableLoadMore = false
            recommendAdapter.setOnItemClickListener { _, _, position ->
                // Ignore clicks that follow the previous one within 500 ms
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    lastClickTime = System.currentTimeMillis()
                    return@setOnItemClickListener
                }
                lastClickTime = System.currentTimeMillis()
                // The cast assumes every adapter row is a RecommendItemBean; item types not listed
                // below open nothing and send no event.
                val bean = recommendAdapter.data[position] as RecommendItemBean
                val info = ObjectInfo()
                when (bean.itemType) {
                    0 -> {
                        Router.open(this@HouseStyleFragment.context, bean.adItem?.address)
                        info.putObjectId(bean.adItem?.id.toString())
                        info.putAction(bean.title)
                        ViewUtils.setTitle(info, bean.title)
                        info.putEntity(0.toString())
                        ViewUtils.putAppIndex(info, appIndex)
                        tracker.trackEvent("index_brand_recommend", pageId, info)
                    }
                    5, 24, 25, 33, 34 -> {
                        Router.open(this@HouseStyleFragment.context, bean.link)
                        info.putObjectId(bean.id.toString())
                        // For itemType 25 the user name is tracked as action and title; every
                        // other type in this branch uses the item title.
                        info.putAction(if (bean.itemType == 25) bean.userName else bean.title)
                        ViewUtils.setTitle(info, if (bean.itemType == 25) bean.userName else bean.title)
                        info.putEntity(bean.itemType.toString())
                        ViewUtils.putAppIndex(info, appIndex)
                        tracker.trackEvent("index_item_click", pageId, info)
                    }
                    101 -> {
                        ViewUtils.putAppIndex(info, appIndex)
                        tracker.trackEvent("index_login_click", pageId, info)
                        LoginDialog.newInstance().show(childFragmentManager, "quick_login")
                    }
                    100 -> {
                        ViewUtils.putAppIndex(info, appIndex)
                        tracker.trackEvent("index_push_click", pageId, info)
                        PushLoginHelper.login(activity)
                    }
                }
            }
        }
        recycler_view.addOnScrollListener(HouseStyleScrollListener())
    }

    override fun showLabels(entity: IndexLabelEntity?) {
        if (entity?.result.isNullOrEmpty()) {
            rv_tags.visibility = View.GONE
        } else {
            rv_tags.visibility = View.VISIBLE
            // "全部" is inserted at position 0 of the list the server returned, so label index 0
            // always means no filter and server labels start at index 1.
            entity?.result?.add(0, "全部")
            labelAdapter.setNewData(entity?.result)
        }
    }

    override fun showRecords(entity: RecordsBaseEntity<RecommendItemBean>?) {
        refresh_layout.isRefreshing
        refresh_layout.refreshComplete()
        holder?.refreshComplete()
        recommendAdapter.loadMoreModule.loadMoreComplete()
        if (isFirstPage) {
            // On a first page with no records the existing list is cleared and load-more is
            // disabled.
            if (entity?.records?.isNullOrEmpty() == true) {
                recommendAdapter.data.clear()
                recommendAdapter.notifyDataSetChanged()
                recommendAdapter.loadMoreModule.isEnableLoadMore = false
                return
            }
            entity?.records?.let {
                // Items flagged by findRemovable are taken out of the incoming list before it is
                // shown or appended.
                val removeArr = NRecommendListAdapter.filterItemsByType(it)
                if (removeArr?.isNullOrEmpty() == false) {
                    it.removeAll(removeArr)
                }
                // The backing list is cleared before replacing it so no rows from the previous
                // label or refresh remain.
                recommendAdapter.data.clear()
                recommendAdapter.setNewData(it)
                // Load-more starts disabled in initViews and is only enabled once a first page has
                // been shown, so paging cannot begin before any data exists.
                recommendAdapter.loadMoreModule.isEnableLoadMore = true
                recycler_view.smoothScrollToPosition(0)
            }
        } else {
            // An empty or null non-first page marks the end of paging; pageIndex stays at the
            // value that returned nothing.
            if (entity?.records.isNullOrEmpty()) {
                recommendAdapter.loadMoreModule.loadMoreEnd()
            } else {
                entity?.records?.let {
                    val removeArr = NRecommendListAdapter.filterItemsByType(it)
                    if (removeArr?.isNullOrEmpty() == false) {
                        it.removeAll(removeArr)
                    }
                    recommendAdapter.addData(it)
                }
            }
        }
    }

    // Ends every in-progress indicator, pull refresh and load-more alike, whichever request
    // triggered it.
    override fun onLoadFinished() {
        refresh_layout.isRefreshing
        refresh_layout.refreshComplete()
        holder?.refreshComplete()
        recommendAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun getBaseFragment(): BaseFragment2<out BasePresenter<*, *>> = this
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_house_style
    }

    override fun loadData() {
        presenter.prepareLoad()
        presenter.fetchRecords()
    }

    class LabelAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_index_label) {

        override fun convert(helper: BaseViewHolder, item: String) {
            // Selection is compared against the adapter position at bind time, so selectItem must
            // call notifyDataSetChanged to rebind every row.
            val selected = selectedIndex == helper.adapterPosition
            ViewUtils.setSelectedState(helper, R.id.tv_label, selected)
            helper.setText(R.id.tv_label, item)
        }


        private var selectedIndex: Int = 0
        fun selectItem(position: Int) {
            selectedIndex = position
            notifyDataSetChanged()
        }
    }

    // Each channel name maps to its own slot in curPositionList, so the selection survives per
    // channel; unknown channels always use index 0.
    private fun getSelectedLabelIndex(): Int {
        return when (name) {
            "风格" -> curPositionList[0]
            "户型" -> curPositionList[1]
            "空间" -> curPositionList[2]
            else -> 0
        }
    }

    // Setting is ignored for channel names other than the three known ones.
    private fun setSelectedLabelIndex(index: Int) {
        when (name) {
            "风格" -> curPositionList[0] = index
            "户型" -> curPositionList[1] = index
            "空间" -> curPositionList[2] = index
            else -> {
            }
        }
    }

    fun setLineVisible(visible: Boolean) {
        vLine1.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(channelEntity: ChannelEntity): HouseStyleFragment {
            val instance = HouseStyleFragment()
            val bundle = Bundle()
            bundle.putParcelable("ChannelEntity", channelEntity)
            instance.arguments = bundle
            return instance
        }
    }
}
