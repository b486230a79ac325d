package com.selsavex.zixun.ui.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bonree.sdk.agent.engine.external.Instrumented
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.HomeLivePresenter
import com.selsavex.zixun.HomeLiveView
import com.selsavex.zixun.ImageUrlUtils
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.HomeLiveEntity
import com.selsavex.zixun.model.home.HomeLiveTabBean
import com.selsavex.zixun.ui.home.homepage.adapter.HomeLiveAdapter
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.selsavex.zixun.widget.pulltorefresh.HomeScrollHandler
import com.selsavex.zixun.widget.pulltorefresh.PtrHolder
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference

/**
 * 首页 直播
 */
@Instrumented
class HomeLiveFragment : BaseMvpFragment<HomeLivePresenter>(), HomeLiveView, HomeScrollHandler {
    lateinit var mAdapter: HomeLiveAdapter
    private var refreshHolder: PtrHolder? = null

    internal var topTabAdapter: BaseQuickAdapter<HomeLiveTabBean, BaseViewHolder>? = null
    private var popTabAdapter: BaseQuickAdapter<HomeLiveTabBean, BaseViewHolder>? = null
    internal var tabType = 0
    private var pageIndex = 0
    private val pageSize = 20
    private var dataLoaded = false
    internal var labelPopup: PopupWindow? = null
    private var firstPage = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Data loads the first time the tab becomes visible, and only then. Because dataLoaded
        // stays true afterwards, later reloads come only from tab clicks, refresh, the RxBus event
        // or load-more.
        if (isVisibleToUser && !dataLoaded && view != null) {
            val group = requireView().findViewById<JiaLoadingView>(R.id.loading_view)
            group.visibility = View.VISIBLE
            presenter.loadData()
            dataLoaded = true
        }
    }

    override fun initData() {
        presenter = HomeLivePresenter(this)
        if (userVisibleHint && !dataLoaded) {
            setUserVisibleHint(true)
        }
    }

    override fun initViews() {
        val list = AtomicReference<MutableList<HomeLiveTabBean>?>(
            mutableListOf(
                HomeLiveTabBean("全部"), HomeLiveTabBean("学设计"), HomeLiveTabBean("买建材"), HomeLiveTabBean("看工地"),
                HomeLiveTabBean("选软装"), HomeLiveTabBean("聊改造"),
            )
        )

        val topAdapter = HomeLiveFragmentInitViewsClosure(this, R.layout.item_video_label)
        topAdapter.setNewData(list.get())
        topAdapter.setOnItemClickListener { _, _, position ->
            if (tabType == position) return@setOnItemClickListener
            tabType = position
            topAdapter.notifyDataSetChanged()
            popTabAdapter?.notifyDataSetChanged()
            reloadData()
        }
        topTabAdapter = topAdapter
        val popAdapter = HomeLiveFragmentInitViewsClosure3(this, R.layout.item_video_label2)
        popAdapter.setNewData(list.get())
        // The popup shares the same tab list as the top row, so both show the same labels and
        // positions. tabType is used as an index into that list.
        popAdapter.setOnItemClickListener(ItemClickListener(popAdapter, this, list))
        popTabAdapter = popAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_top)?.adapter = topTabAdapter
        requireView().findViewById<RecyclerView>(R.id.recycle_view_content)?.layoutManager =
            WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recycle_view_content)?.isNestedScrollingEnabled = true

        val adapter = HomeLiveAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycle_view_content).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            trackItemClick(mAdapter.data[position] as HomeLiveEntity.RecordsBean)
            Router.openLink(context, (mAdapter.data[position] as HomeLiveEntity.RecordsBean).linkUrl)
        }
        // Each load-more request asks for the next page. The new records are appended in
        // showLiveList because firstPage is now false.
        adapter.loadMoreModule?.setOnLoadMoreListener {
            pageIndex += 1
            firstPage = false
            presenter.loadData()
        }
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_common_empty_page, null))

        adapter.loadMoreModule?.loadMoreView = JiaLoadMoreView()
        // Load-more stays off until the first page arrives with records. This prevents a page-1
        // request before any page-0 data exists.
        adapter.loadMoreModule?.isEnableLoadMore = false
        mAdapter = adapter

        initLabelPopup(requireView().findViewById<ConstraintLayout>(R.id.ll_root))
        requireView().findViewById<ImageView>(R.id.iv_all).setOnClickListener {
            // The popup needs the parent's title bar as its anchor, so the button does nothing
            // when this fragment is hosted elsewhere.
            if (parentFragment != null && parentFragment is CHomeFragment) {
                showPopupBelow((parentFragment as CHomeFragment).getTitleBar())
                (parentFragment as CHomeFragment).scrollToTop()
            }
        }
    }

    private fun initLabelPopup(view: View?) {
        val pop = LayoutInflater.from(context).inflate(R.layout.pop_video_label, null)
        val rlTop = pop.findViewById<RecyclerView>(R.id.recycler_view)
        // The popup is focusable but not outside-touchable. It is dismissed by tapping view_pop,
        // which covers the area below the labels.
        labelPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        rlTop.adapter = popTabAdapter
        labelPopup?.isOutsideTouchable = false
        labelPopup?.contentView = pop
        labelPopup?.isFocusable = true
        pop.findViewById<View>(R.id.view_pop).setOnClickListener { labelPopup?.dismiss() }
    }

    internal fun reloadData() {
        firstPage = true
        pageIndex = 0
        presenter.loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's timers are cancelled when the fragment is destroyed, so they do not keep
        // running against the discarded views.
        mAdapter.cancelAllTimers()
    }

    override fun showLiveList(entity: HomeLiveEntity) {
        requireView().findViewById<JiaLoadingView>(R.id.loading_view).visibility = View.GONE
        refreshHolder?.refreshComplete()
        mAdapter.loadMoreModule?.loadMoreComplete()
        // A first page replaces everything: it clears the list and the old live header. If the
        // first page is empty, the list stays cleared and load-more keeps its previous state.
        if (firstPage) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            clearHeaderViews()
            val records = entity.records
            if (!records.isNullOrEmpty()) {
                // A record that is live now is shown as the header instead of in the list
                if (records[0].statusStr == "直播中") {
                    addLiveHeader(records[0])
                    // Removing index 0 here shifts the list, so the live record appears only in
                    // the header and is not repeated as the first grid item. This mutates
                    // entity.records, which is the same list passed to setNewData below.
                    records.removeAt(0)
                }
                mAdapter.setNewData(entity.records)
                mAdapter.loadMoreModule?.isEnableLoadMore = true
                requireView().findViewById<RecyclerView>(R.id.recycle_view_content)?.scrollToPosition(0)
            }
        } else {
            val records = entity.records
            // A later page with no records marks the end of the list. Otherwise its records are
            // appended after the existing ones.
            if (records.isNullOrEmpty()) {
                mAdapter.loadMoreModule?.loadMoreEnd()
            } else {
                mAdapter.addData(records)
            }
        }
    }

    private fun clearHeaderViews() {
        mAdapter.removeAllHeaderView()
    }

    private fun addLiveHeader(bean: HomeLiveEntity.RecordsBean) {
        val portraitClipSize = ScreenUtils2.dp2px(14f)
        val headerView = layoutInflater.inflate(R.layout.item_home_live_head, null)
        bindHeaderCover(headerView, bean)
        headerView.findViewById<TextView>(R.id.tv_type)?.text = "直播中"
        headerView.findViewById<ViewGroup>(R.id.layout_top_left)?.setBackgroundResource(R.drawable.live_nrcmd_top_bg_left)
        // The four ideographic spaces leave room at the start of the title for the "直播中" badge
        // that is laid over it.
        headerView.findViewById<TextView>(R.id.tv_title)?.text = "\u3000\u3000\u3000\u3000" + bean.title
        headerView.findViewById<JiaSimpleDraweeView>(R.id.iv_playing)?.visibility = View.VISIBLE
        headerView.findViewById<JiaSimpleDraweeView>(R.id.iv_playing)?.setAssets("live_icon.gif")
        headerView.findViewById<JiaPortraitView>(R.id.portrait)?.setPortraitUrl(
            bean.companyLogo, portraitClipSize, portraitClipSize
        )
        headerView.findViewById<TextView>(R.id.tv_name)?.text = bean.company
        headerView.findViewById<View>(R.id.root)?.setOnClickListener {
            trackItemClick(bean)
            Router.openLink(context, bean.linkUrl)
        }
        // The private-room banner appears only when the record has a target user and the current
        // user has a private live. The greeting uses the user's nickname.
        if (!TextUtils.isEmpty(bean.targetUser) && UserManager.hasPrivateLive()) {
            headerView.findViewById<TextView>(R.id.tv_private)?.visibility = View.VISIBLE
            headerView.findViewById<TextView>(R.id.tv_private)?.text =
                UserManager.getUserInfo().nick_name + "，欢迎进入您的专属直播间>>"
        }
        mAdapter.addHeaderView(headerView)
    }

    private fun bindHeaderCover(headerView: View?, record: HomeLiveEntity.RecordsBean) {
        val screenWidth: Int = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(36f)
        var ratio = 1.68f
        val iv = headerView?.findViewById<JiaSimpleDraweeView>(R.id.iv_cover)
        if (record.coverWidth > 0 && record.coverHeight > 0) {
            // The width-to-height ratio is rounded up to one decimal place. For example, a
            // 1080x720 cover gives 1.5, and a 1000x600 cover gives 1.666…, which rounds up to 1.7.
            // If either side is zero or negative, the default of 1.68 is kept, which also avoids
            // dividing by zero.
            ratio = BigDecimal(record.coverWidth).divide(BigDecimal(record.coverHeight), 1, BigDecimal.ROUND_UP)
                .toFloat()
        }
        iv?.layoutParams?.width = screenWidth
        iv?.layoutParams?.height = (screenWidth / ratio).toInt()
        iv?.setAspectRatio(ratio)
        // The flag makes sure the cover URL is converted to webp only once per record. If the
        // header is rebuilt, converting an already converted URL again would be wrong.
        if (!record.urlChangeWebp) {
            record.cover = ImageUrlUtils.toWebpUrl(screenWidth, record.cover)
            record.urlChangeWebp = true
        }
        iv?.setImageUrlWithSize(record.cover, screenWidth, (screenWidth / ratio).toInt())
    }

    override fun getParams_2(): HashMap<Any, Any> {
        val params = hashMapOf<Any, Any>()
        // Each request asks for items with the statuses 3 and 4.
        params["status_list"] = listOf(3, 4)
        params["page_index"] = pageIndex
        params["page_size"] = pageSize
        // Tab 0 ("全部") sends no type, so the request is not filtered. Any other tab sends its
        // position as the type.
        if (tabType != 0) {
            params["type"] = tabType
        }
        return params
    }

    override fun getAppIndex(): String {
        return UserManager.readAppIndex()
    }

    override fun getPageName(): String {
        return "index_live"
    }

    override fun dealRxBusEvent(event: Any?) {
        if (event is RefreshEvent4) {
            reloadData()
        } else {
            super.dealRxBusEvent(event)
        }
    }

    override fun doRefresh(holder: PtrHolder) {
        // reloadData also sets firstPage. The holder is stored so that showLiveList can end the
        // refresh animation.
        firstPage = true
        refreshHolder = holder
        reloadData()
    }

    override fun canDoRefresh(): Boolean {
        // The result is the inverse of isContentAtTop. Pull-to-refresh behaviour depends on this
        // inversion matching what HomeScrollHandler expects.
        return !PtrDefaultHandler.canChildScrollUp(requireView().findViewById(R.id.recycle_view_content))
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_live_home
    }

    private fun showPopupBelow(view: View?) {
        labelPopup?.showAsDropDown(view, 0, ScreenUtils2.dp2px(41f))
    }

    fun trackItemClick(item: HomeLiveEntity.RecordsBean) {
        val source = getPageName()
        val objectInfo = ObjectInfo()
        objectInfo.putObjectId(item.id.toString())
        objectInfo.putAction(item.title)
        ViewUtils.setObjectInfoTitle(objectInfo, item.title)
        ViewUtils.setObjectInfoPage(objectInfo, getAppIndex())
        objectInfo.putEntity(35.toString())
        tracker.trackEvent("index_item_click", source, objectInfo)
    }
}
