package com.selsavex.zixun.ui.live

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.HomeLivePresenter
import com.selsavex.zixun.HomeLiveView
import com.selsavex.zixun.PullRefreshHandler
import com.selsavex.zixun.Router
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.home.HomeLiveEntity
import com.selsavex.zixun.model.home.HomeLiveTabBean
import com.selsavex.zixun.ui.home.homepage.adapter.HomeLiveAdapter
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.selsavex.zixun.widget.recycler.WrapStaggeredLayoutManager
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activty_live_list.*
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference

class LiveListActivity : BaseShareActivity<HomeLivePresenter>(), HomeLiveView {

    /**
     * 0为全部，其他根据点击赋值，
     */
    internal var liveType = 0

    private lateinit var mPtrHolder: PullRefreshHandler
    internal var pageIndex = 0
    private var shareEntity: ShareEntity? = null
    lateinit var mAdapter: HomeLiveAdapter
    internal var topTabAdapter: BaseQuickAdapter<HomeLiveTabBean, BaseViewHolder>? = null
    internal var popupWindow: PopupWindow? = null
    internal var popupAdapter: BaseQuickAdapter<HomeLiveTabBean, BaseViewHolder>? = null
    internal var isFirstPage = true

    private val pageSize = 20

    override fun getPageId() = "page_live_flow"

    override fun getParams_2() = params

    val params: HashMap<Any, Any>
        get() = HashMap<Any, Any>().apply {
            put("status_list", listOf(3, 4))
            put("page_index", pageIndex)
            put("page_size", pageSize)
            // Type 0 means every type, so the filter key is sent only when a specific tab has been
            // chosen.
            if (liveType != 0) {
                put("type", liveType)
            }
        }

    override fun getContentViewLayoutId() = R.layout.activty_live_list

    override fun initData() {
        super.initData()
        presenter = HomeLivePresenter(this)
        loadFirstPage()
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.heade_right_img)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.heade_title_text)?.text = "优居直播"

        // Both tab adapters share this one list through the same reference, so the strip and the
        // popup show the same tabs.
        val tabList = AtomicReference<MutableList<HomeLiveTabBean>?>(mutableListOf(
                HomeLiveTabBean("全部"),
                HomeLiveTabBean("学设计"),
                HomeLiveTabBean("买建材"),
                HomeLiveTabBean("看工地"),
                HomeLiveTabBean("选软装"),
                HomeLiveTabBean("聊改造")
        ))

        topTabAdapter = LiveListActivityInitViewsClosure(this, R.layout.item_video_label).apply {
            setNewData(tabList.get())
            setOnItemClickListener(TabSelectListener(this, this@LiveListActivity, tabList))
        }

        popupAdapter = LiveListActivityInitViewsClosure3(this, R.layout.item_video_label2).apply {
            setNewData(tabList.get())
            setOnItemClickListener(PopupTabSelectListener(this, this@LiveListActivity, tabList))
        }

        recycler_view_top?.adapter = topTabAdapter

        recycle_view_content?.layoutManager = WrapStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycle_view_content?.isNestedScrollingEnabled = true

        val adapter = HomeLiveAdapter()
        recycle_view_content.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            trackLiveItemClick((mAdapter.data[position] as HomeLiveEntity.RecordsBean).id.toString())

            Router.openLink(context, (mAdapter.data[position] as HomeLiveEntity.RecordsBean).linkUrl)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Each load-more asks for the next page; pageIndex and isFirstPage are reset to 0 and
            // true by refresh and loadFirstPage.
            pageIndex++
            isFirstPage = false
            presenter.loadData()
        }
        adapter.setEmptyView(View.inflate(context, R.layout.layout_common_empty_page, null))
        adapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        adapter.loadMoreModule.isEnableLoadMore = false
        this.mAdapter = adapter
        mPtrHolder = object : PullRefreshHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                pageIndex = 0
                isFirstPage = true
                loadFirstPage()
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Pull-to-refresh starts only when the content list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycle_view_content, header)
            }
        }

        refresh_layout.apply {
            resistance = 2.5f
            setEnabledNextPtrAtOnce(true)
            setPtrHandler(mPtrHolder)
        }

        showLabelPopup(ll_root)
    }

    @OnClick(R.id.iv_all, R.id.heade_right_img, R.id.left_head_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.heade_right_img -> {
                share()
            }
            R.id.iv_all -> {
                showFilterPopup()
            }
            R.id.left_head_btn -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the adapter's timers so they do not keep running after the screen is gone.
        mAdapter.cancelAllTimers()
    }

    fun share() {
        // Sharing does nothing until a list response has supplied share data.
        shareEntity?.let {
            val shareBean = ShareBean()
            shareBean.title = it.shareTitle
            // Only a jpg or png share image is passed on; any other URL leaves the share without
            // an image.
            if (!TextUtils.isEmpty(it.shareImgUrl) && (it.shareImgUrl.endsWith("jpg", true) ||
                            it.shareImgUrl.endsWith("png", true))) {
                shareBean.imageUrl = it.shareImgUrl
            }
            shareBean.target = it.shareDesc
            // An empty description falls back to the title so the share always carries some text.
            if (TextUtils.isEmpty(shareBean.target)) {
                shareBean.target = it.shareTitle
            }

            shareBean.url = it.shareLink
            doShareWithBasic(shareBean)
        }
    }

    override fun showLiveList(bean: HomeLiveEntity) {

        // Stop the pull-to-refresh animation once any response arrives, whether it came from a
        // pull or from load-more.
        if (refresh_layout.isRefreshing) {
            refresh_layout.refreshComplete()
        }
        shareEntity = bean.share

        mAdapter.run {
            // Completes the pending load-more state on every response so the footer never stays
            // spinning.
            loadMoreModule.loadMoreComplete()
            if (isFirstPage) {
                // Data and headers are cleared before the new first page is bound, so a refresh
                // never stacks a second live header.
                data.clear()
                removeHeaderViews()
                // An empty first page leaves the list cleared and load-more still disabled, so the
                // empty view shows and no further pages are requested.
                if (bean.records.isNullOrEmpty()) {
                    notifyDataSetChanged()
                    return
                }
                bean.records!!.let {
                    // When the first record is live, it is shown as a separate full-width header
                    // and removed from the list, so the grid never shows the same item twice.
                    if (it[0].statusStr == "直播中") {
                        val firstBean = it[0]
                        addLiveHeader(firstBean)

                        it.removeAt(0)
                    }
                }
                setNewData(bean.records)
                // Paging is enabled only after a first page has loaded, which stops load-more
                // firing against an empty list on start-up.
                loadMoreModule.isEnableLoadMore = true

                recycle_view_content.scrollToPosition(0)
            } else {
                // A later page with no records ends paging; passing false keeps the "no more data"
                // footer visible.
                if (bean.records.isNullOrEmpty()) {
                    loadMoreModule.loadMoreEnd(false)
                } else {
                    bean.records?.let { addData(it) }
                }
            }
        }
    }

    private fun addLiveHeader(bean: HomeLiveEntity.RecordsBean) {
        val avatarSize = ScreenUtils.dpToPx(14f)
        val headerView = layoutInflater.inflate(R.layout.item_home_live_head, null)


        bindLiveCover(headerView, bean)

        val tvTitle = headerView?.findViewById<TextView>(R.id.tv_title)
        val tvType = headerView?.findViewById<TextView>(R.id.tv_type)
        val layoutFlag = headerView?.findViewById<ConstraintLayout>(R.id.layout_top_left)
        val img = headerView?.findViewById<JiaSimpleDraweeView>(R.id.iv_playing)

        tvType?.text = "直播中"
        layoutFlag?.setBackgroundResource(R.drawable.live_nrcmd_top_bg_left)

        // Four full-width spaces leave room at the start of the title for the "直播中" badge that
        // sits over it.
        val name = "　　　　" + bean.title
        tvTitle?.text = name
        img?.visibility = View.VISIBLE
        img?.setAssets("live_icon.gif")

        headerView?.findViewById<JiaPortraitView>(R.id.portrait)?.setPortraitUrl(bean.companyLogo, avatarSize, avatarSize)
        headerView?.findViewById<TextView>(R.id.tv_name)?.text = bean.company
        headerView?.findViewById<View>(R.id.root)?.setOnClickListener {
            trackLiveItemClick(bean.id.toString())
            Router.openLink(context, bean.linkUrl)
        }
        // The personal greeting shows only for a live aimed at a target user and only while
        // someone is logged in.
        if (!TextUtils.isEmpty(bean.targetUser) && UserManager.isLoggedIn()) {
            headerView?.findViewById<TextView>(R.id.tv_private)?.run {
                visibility = View.VISIBLE
                text = UserManager.getUserInfo().nick_name.toString() + "，欢迎进入您的专属直播间>>"
            }
        }
        mAdapter.addHeaderView(headerView)
    }

    private fun showLabelPopup(view: View) {
        val inflate = View.inflate(this, R.layout.pop_video_label, null)

        val rlTop = inflate.findViewById<RecyclerView>(R.id.recycler_view)

        // The popup is built once here and reused by showFilterPopup; it anchors under the line
        // view when shown.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        rlTop.adapter = popupAdapter
        popupWindow?.isOutsideTouchable = false
        popupWindow?.contentView = inflate
        popupWindow?.isFocusable = true
        // Tapping the backdrop closes the popup, since outside touches are switched off.
        inflate.findViewById<View>(R.id.view_pop).setOnClickListener {
            popupWindow?.dismiss()
        }
    }

    internal fun loadFirstPage() {
        isFirstPage = true
        pageIndex = 0
        presenter.loadData()
    }

    fun removeHeaderViews() {
        mAdapter.removeAllHeaderView()
    }

    private fun bindLiveCover(headView: View?, liveData: HomeLiveEntity.RecordsBean) {
        // Usable width is the screen width minus 36 dp of horizontal margin around the header
        // cover.
        val screenWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(36f)
        val imgVwCover = headView?.findViewById<JiaSimpleDraweeView>(R.id.iv_cover)
        val aspectRatio: Float
        if (liveData.coverWidth > 0 && liveData.coverHeight > 0)
            // Width over height, rounded up to one decimal place; for example a 1280 by 720 cover
            // gives 1.78 rather than 1.777…, and a zero or negative size falls back to 1.68.
            aspectRatio = BigDecimal(liveData.coverWidth).divide(BigDecimal(liveData.coverHeight), 1, BigDecimal.ROUND_UP).toFloat()
        else
            aspectRatio = 1.68f
        imgVwCover?.layoutParams?.width = screenWidth
        // Height follows the same ratio as the drawee, so with a 1000 px usable width and ratio
        // 1.68 the cover is 595 px high.
        imgVwCover?.layoutParams?.height = (screenWidth / aspectRatio).toInt()
        imgVwCover?.setAspectRatio(aspectRatio)
        imgVwCover?.setImageUrl(liveData.cover)
    }

    private fun showFilterPopup() {
        popupWindow?.showAsDropDown(line)
    }

    internal fun trackLiveItemClick(itemId: String) {
        tracker.track("live_item_click", pageId, ObjectInfo().putObjectId(itemId))
    }
}
