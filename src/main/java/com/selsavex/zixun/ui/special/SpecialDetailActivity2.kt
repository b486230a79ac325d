package com.selsavex.zixun.ui.special

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.bigkoo.convenientbanner.ConvenientBanner
import com.alibaba.fastjson.JSONObject
import com.facebook.drawee.generic.RoundingParams
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.BannerHolderCreator
import com.selsavex.zixun.BannerItemClickListener
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpecialDetailPresenter2
import com.selsavex.zixun.SpecialDetailView
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.dp
import com.selsavex.zixun.putObjectPosition
import com.selsavex.zixun.putObjectTitle
import com.selsavex.zixun.putObjectType
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.special.SpecialEntity
import com.selsavex.zixun.model.special.SpecialMultiEntity
import com.selsavex.zixun.model.video.NVideoAlbumEntity
import com.selsavex.zixun.model.video.VideoEntity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.ui.special.adapter.SpecialDetailListAdapter2
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_special_detail2.*
import kotlinx.android.synthetic.main.layout_special_detail_list_footer2.view.*

class SpecialDetailActivity2 : BaseShareActivity<SpecialDetailPresenter2>(), SpecialDetailView {

    private var shareEntity: ShareEntity? = null
    private val mDataList: ArrayList<SpecialMultiEntity<*>> by lazy(SpecialDetailActivity2MDataListClosure2)
    private var currentPage: Int = 1

    // Params that are missing or malformed, or that don't parse to a JSON object, give null rather
    // than throwing, so mVaId and mFrom fall back to empty.
    private val mOpenJson: JSONObject? by lazy {
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            return@lazy null
        }
    }
    private val mVaId: String by lazy {
        // The intent extra takes priority over the "id" in the open params. Without either, the id
        // is empty.
        intent.getStringExtra("extra_vaId") ?: mOpenJson?.getString("id") ?: ""
    }
    private val mFrom: String by lazy {
        mOpenJson?.getString("from") ?: ""
    }

    override fun getPageId() = "page_special_video_detail"

    override fun getContentViewLayoutId() = R.layout.activity_special_detail2

    override fun getPageType(): String {
        return "3"
    }

    override fun getObjectType(): String? {
        return 34.toString()
    }

    override fun getObjectId(): String {
        return mVaId
    }

    override fun getObjectFrom(): String {
        return mFrom
    }

    override fun initData() {
        super.initData()
        presenter = SpecialDetailPresenter2(this)
        presenter.init()
        presenter.loadData()
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setLightStatusBar(this, true)
        setStatusBarDark(false)
    }

    override fun initViews() {
        // Tracking stays off until album data arrives. bindAlbumHeader sets the page title, then
        // calls pageBegin and allowTrack.
        forbidTrack()
        // The placeholder view is sized to the status bar height so content starts below a
        // translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.apply {
                isVisible = true
                layoutParams.height = ScreenUtils2.getStatusBarHeight(this@SpecialDetailActivity2.context)
            }
        }
        app_bar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The collapsed state (0) is chosen once the offset reaches the full scroll range,
                // or once the visible app bar is no taller than the toolbar. Otherwise the layer
                // stays 1. With app_bar 600px and tool_bar 150px, an offset of -450 or beyond
                // switches to 0.
                currentPage = if (verticalOffset == 0) {
                    1
                } else {
                    val absibd = Math.abs(verticalOffset)
                    if (absibd < appBarLayout.totalScrollRange) {
                        if (Math.abs(verticalOffset) < app_bar.height - tool_bar.height) 1 else 0
                    } else {
                        0
                    }

                }
                updateToolbarStyle(currentPage)
            }
        })
        setupRecyclerView()
    }

    override fun showRecommendBanner(recommendList: List<SpecialEntity>?) {
        if (recommendList == null || recommendList.isEmpty()) {
            return
        }
        val recommendFooter = layoutInflater.inflate(R.layout.layout_special_detail_list_footer2, recycler_view, false).apply {
            text_view.setText(R.string.other_specials)
            tv_more.setOnClickListener {
                tracker.trackEvent("special_all_click", pageId, null)
                startActivity(SpecialTopicsActivity.newIntent(this@SpecialDetailActivity2.context))
            }
            (banner as ConvenientBanner<SpecialEntity>).apply {
                layoutParams.also {
                    (it as? ViewGroup.MarginLayoutParams)?.height = (ScreenUtils2.getScreenWidth() * 0.53f).toInt()
                }
                isVisible = true
                // At most 3 recommendations are shown. Clicks index recommendList with the banner
                // position, which stays within those 3.
                setPages({ SpecialBannerHolder() }, recommendList.take(3))
                        .setOnItemClickListener(object : BannerItemClickListener {
                            override fun onItemClick(position: Int) {
                                val specialEntity = recommendList[position]
                                tracker.trackEvent("special_hot_click", ObjectInfo().apply {
                                    putObjectId("${specialEntity.getId()}")
                                    putObjectTitle("${specialEntity.getTitle()}")
                                    putObjectPosition("$position")
                                    // Page-type specials report object type 34 and open their app
                                    // URL. The rest report type 4 and open the older detail screen
                                    // by id.
                                    putObjectType(if (specialEntity.isPage) "34" else "4")
                                })
                                if (specialEntity.isPage) {
                                    Router.open(this@SpecialDetailActivity2.context, specialEntity.getAppUrl())
                                } else {
                                    startActivity(SpecialDetailActivity.newIntent(this@SpecialDetailActivity2.context, specialEntity.getId().toString()))
                                }
                            }
                        })
                // Looping, indicators and auto-turning every 3000 ms apply only when there are at
                // least 2 items. A single item stays static.
                if (recommendList.size > 1) {
                    isCanLoop = true
                    setPointViewVisible(true)
                    setPageIndicator(intArrayOf(R.drawable.shape_99ffffff_corner50, R.drawable.shape_ea4d44_corner50))
                    loPageTurningPoint.run {
                        // Every indicator dot is resized to 6x2dp with a 3dp end margin and no
                        // padding.
                        if (childCount > 1) {
                            for (index in 0 until childCount) {
                                getChildAt(index).also {
                                    it.layoutParams.also { itLP ->
                                        itLP.width = dp(6).toInt()
                                        itLP.height = dp(2).toInt()
                                    }
                                    (it.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dp(3).toInt()
                                    it.setPadding(0, 0, 0, 0)
                                }
                            }
                        }
                    }
                    startTurning(3000)
                } else {
                    isCanLoop = false
                    setPointViewVisible(false)
                }
            }
        }
        mAdapter.addFooterView(recommendFooter)
    }

    override fun showVideoAlbum(albumRetail: NVideoAlbumEntity?) {
        bindAlbumHeader(albumRetail)
        setShareEntity(albumRetail?.share)
        if (albumRetail != null && !albumRetail.videoList.isNullOrEmpty()) {
            mDataList.addAll(albumRetail.videoList!!.map { SpecialMultiEntity(it, 5) })
            // When there are more than 7 videos, only the first 7 are shown, followed by a footer
            // placeholder (SpecialMultiEntity(true, -1)) inserted at index 7. setListItems gets
            // subList(0, 8), a view backed by mDataList. For example, 12 videos become 13 entries,
            // and 8 are shown.
            if (mDataList.size > 7) {
                mDataList.add(7, SpecialMultiEntity<Any>(true, -1))
                setListItems(mDataList.subList(0, 8))
            } else {
                setListItems(mDataList)
            }
        }
    }

    // layer 1: header expanded, 0: toolbar collapsed
    private fun updateToolbarStyle(layer: Int) {
        icon_left.setImageResource(if (layer == 1) R.drawable.icon_back_while else R.drawable.icon_back_black)
        icon_right.setImageResource(if (layer == 1) R.drawable.ic_share_white else R.drawable.ic_share)
        tool_bar.setBackgroundResource(if (layer == 1) R.drawable.special_detail_title2 else R.color.color_white)
        setStatusBarDark(layer == 0)
        val layoutParams = recycler_view?.layoutParams
        layoutParams?.apply {
            (this as CoordinatorLayout.LayoutParams).topMargin = if (layer == 1) -dp(20).toInt() else 0
            recycler_view?.layoutParams = this
        }
    }

    @OnClick(R.id.icon_left)
    fun back() {
        finish()
    }

    @OnClick(R.id.icon_right)
    fun share() {
        shareEntity?.let {
            val shareBean = ShareBean().apply {
                title = it.getShareTitle()
                imageUrl = it.getShareImgUrl()
                // The description is used when present, otherwise the title. Nothing happens
                // before share data has loaded.
                target = it.getShareDesc() ?: it.getShareTitle()
                url = it.getShareLink()
            }
            doShareWithBasic(shareBean)
        }
    }

    override fun getObjectIdNumber(): Long? {
        // A blank id gives null. A non-numeric id throws from toLong().
        return mVaId.let {
            if (!it.isNullOrBlank()) {
                it.toLong()
            } else {
                null
            }
        }
    }

    private fun setupRecyclerView() {
        recycler_view.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SpecialDetailActivity2.context)
            adapter = mAdapter
            mAdapter.setEmptyView(JiaLoadingView(this@SpecialDetailActivity2.context))
        }
        mAdapter.apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // Header and footer rows are ignored. Only type 5 rows set a URL, so any other
                // type opens an empty URL.
                if (item != null && !item.isFooter && !item.isHeader) {
                    var url: String = ""
                    when (item.itemType) {
                        5 -> {
                            (item.t as VideoEntity).also {
                                url = it.link
                                tracker.trackEvent("special_video_item_click", ObjectInfo().apply {
                                    putObjectId("${it.id}")
                                    putObjectTitle("${it.title}")
                                    putObjectPosition("$position")
                                })
                            }
                        }
                    }
                    Router.open(this@SpecialDetailActivity2.context, url)
                }

            }
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                item?.let {
                    when (view.id) {
                        R.id.row_btn -> {
                            // The "more" button only expands the list when it belongs to the
                            // footer row.
                            if (it.isFooter) {
                                loadNextPage(position)
                            }
                        }
                        R.id.row_rv -> {
                            Router.open(this@SpecialDetailActivity2.context, (it.t as? VideoEntity)?.link)
                        }
                    }
                }

            }
        }
        recycler_view.addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp11, 1))
    }

    // Position is the footer row. Everything after it in mDataList (for example, indices 8..12
    // when there are 12 videos) replaces the footer in the adapter. This only works while the
    // adapter positions match the mDataList indices up to the footer.
    private fun loadNextPage(position: Int) {
        val list = mDataList.drop(position + 1)
        replaceItemsAt(position, list)
    }

    private val mAdapter: SpecialDetailListAdapter2 by lazy(SpecialDetailActivity2MAdapterClosure2)

    private fun setStatusBarDark(dark: Boolean) {
        // The light-status-bar flag needs API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && window != null) {
            if (dark) {
                // When dark is true, the light-status-bar flag gives dark icons over the white
                // collapsed toolbar. Otherwise the bar icons stay light over the header image.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    private fun setListItems(dataList: List<SpecialMultiEntity<*>>) {
        // The safe cast returns null if the list isn't a MutableList. A subList of an ArrayList is
        // mutable, so both callers pass a real list.
        mAdapter.setNewInstance(dataList as? MutableList<SpecialMultiEntity<*>>)
    }

    private fun replaceItemsAt(position: Int, dataList: List<SpecialMultiEntity<*>>) {
        // The footer is removed before the rest is inserted at the same position, so the revealed
        // items take its place and the list keeps its order.
        mAdapter.remove(position)
        mAdapter.addData(position, dataList)
    }

    override fun setShareEntity(share: ShareEntity?) {
        shareEntity = share
    }

    private fun bindAlbumHeader(albumEntity: NVideoAlbumEntity?) {
        albumEntity?.let {
            pageTitle = it.title
            pageBegin()
            allowTrack()
            iv_bg.setImageUrl(it.backgroundUrl)
            toolbar_layout.run {
                val params = layoutParams.apply {
                    width = ScreenUtils2.getScreenWidth()
                    // The collapsing area is kept at a 2:1 ratio of screen width. For example, a
                    // 1080px width gives 540px height.
                    height = (ScreenUtils2.getScreenWidth() * 0.5).toInt()
                }
                layoutParams = params
            }
            cover_image.setImageUrl(it.largeCoverImageUrl)
        }
    }

    class SpecialBannerHolder : BannerHolderCreator<SpecialEntity> {
        private lateinit var view: View

        /**
         * The view is created only when context is non-null. A null context would read an
         * uninitialized lateinit and throw.
         */
        override fun createView(context: Context?): View? {
            context?.let {
                view = LayoutInflater.from(it).inflate(R.layout.layout_cb_banner, null, false)
            }
            return view
        }

        override fun bindView(context: Context?, position: Int, data: SpecialEntity?) {
            if (context != null) {
                val coverImage = view.findViewById<JiaSimpleDraweeView>(R.id.cover_image)
                coverImage?.run {
                    this.hierarchy?.roundingParams = RoundingParams.fromCornersRadius(dp(5.0f))
                    // The cover keeps a fixed width-to-height ratio of about 2.006 with 5dp
                    // rounded corners.
                    aspectRatio = 2.0060606f
                    setImageUrl(data?.getImg())
                }
            }
        }

    }

}
