package com.selsavex.zixun.ui.special

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bonree.sdk.agent.engine.external.Instrumented
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.BannerItemClickListener
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.R as ZixunR
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpecialDetailView
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.model.cases.CaseEntity
import com.selsavex.zixun.model.picture.MultiPicEntity
import com.selsavex.zixun.model.post.PostEntity
import com.selsavex.zixun.model.special.SpecialEntity
import com.selsavex.zixun.model.special.SpecialMultiEntity
import com.selsavex.zixun.model.video.VideoEntity
import com.selsavex.zixun.model.wenda.QuestionEntity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.ui.special.adapter.SpecialDetailListAdapter
import com.selsavex.zixun.ui.special.presenter.SpecialDetailPresenter
import com.selsavex.zixun.widget.jia.JiaRecyclerView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

@Instrumented
class SpecialDetailActivity : BaseShareActivity<SpecialDetailPresenter>(), SpecialDetailView {

    companion object {
        const val EXTRA_ID = "extra_id"

        fun newIntent(ctx: Context, id: String): Intent =
                Intent(ctx, SpecialDetailActivity::class.java).putExtra(EXTRA_ID, id)
    }

    private var shareEntity: ShareEntity? = null

    private val mLinearLayoutManager : LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_special_detail

    override fun getPageId(): String = "page_special_detail"

    override fun getObjectId(): String? = mId

    override fun getObjectType(): String? = 4.toString()

    override fun getObjectFrom(): String? = mFrom

    override fun getPageType(): String = "3"

    @OnClick(R.id.iv_back)
    fun back() {
        finish()
    }

    // 1: header expanded, toolbar drawn over the cover; 0: collapsed, white toolbar
    private var toolbarMode = 1

    private val mOpenJson: JSONObject? by lazy {
        try {
            // Any parse failure, a missing extra or JSON that is not an object gives null instead
            // of crashing the page.
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            null
        }
    }
    private val mId: String by lazy {
        // The explicit extra wins over the id inside the open params; with neither present the id
        // is the empty string.
        intent.getStringExtra(EXTRA_ID)
                ?: mOpenJson?.getString("id") ?: ""
    }
    private val mFrom: String by lazy {
        mOpenJson?.getString("from") ?: ""
    }

    /**
     * The adapter is created on first use, which is setupRecyclerView during initViews.
     */
    private val mAdapter: SpecialDetailListAdapter by lazy(SpecialDetailActivityMAdapterClosure2)

    override fun getId(): String = mId

    /**
     * The presenter is created here before both loads; it must exist before any view callback
     * refers to it.
     */
    override fun initData() {
        super.initData()
        presenter = SpecialDetailPresenter(this)
        presenter.loadSpecialDetail()
        presenter.loadSpecialRecords()
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setLightStatusBar(this, true)
        setSystemUiDark(false)
    }

    override fun initViews() {
        // Tracking stays off until bindSpecial has the title and calls pageBegin and allowTrack.
        forbidTrack()

        // The placeholder view is sized to the status bar height so content under a translucent
        // status bar is not hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<View>(ZixunR.id.view).visibility = View.VISIBLE
            findViewById<View>(ZixunR.id.view).layoutParams.height = ScreenUtils2.getStatusBarHeight(context)
        }
        findViewById<AppBarLayout>(ZixunR.id.app_bar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Offset 0 means fully expanded; the header stays in mode 1 until the scroll
                // reaches the total scroll range or leaves less than a toolbar's height of app
                // bar, and only then switches to the white toolbar.
                var toolbarModeCurrent: Int = if (verticalOffset == 0) {
                    1
                } else if (Math.abs(verticalOffset) < appBarLayout!!.totalScrollRange && Math.abs(verticalOffset) < findViewById<AppBarLayout>(ZixunR.id.app_bar).height -
                        findViewById<Toolbar>(ZixunR.id.tool_bar).height) {
                    1
                } else {
                    0
                }
                // The style is reapplied on every offset callback, even when the mode has not
                // changed.
                toolbarMode = toolbarModeCurrent
                updateToolbarStyle(toolbarMode)
            }
        })
        setupRecyclerView()
    }


    override fun setListData(data: List<SpecialMultiEntity<*>>) {
        mAdapter.setNewInstance(data as? MutableList<SpecialMultiEntity<*>>)
    }



    @OnClick(R.id.iv_share)
    fun share() {
        // Sharing does nothing until setShareEntity has supplied data.
        shareEntity?.also {
            val bean = ShareBean()
            bean.title = it.getShareTitle()
            bean.imageUrl = it.getShareImgUrl()
            // The share text falls back to the share title when no description is given.
            bean.target = if(it.shareDesc!=null) it.shareDesc!! else it.getShareTitle()
            bean.url = it.shareLink
            doShareWithBasic(bean)
        }
    }

    override fun bindSpecial(special: SpecialEntity) {
        setPageTitle(special.title)
        pageBegin()
        allowTrack()
        var lp = findViewById<CollapsingToolbarLayout>(ZixunR.id.toolbar_layout).layoutParams
        // The header is full screen width with height 0.57 of the width, e.g. 1080px wide gives
        // 615px high.
        lp.width = ScreenUtils2.getScreenWidth()
        lp.height = (ScreenUtils2.getScreenWidth() * 0.57).toInt()
        findViewById<CollapsingToolbarLayout>(ZixunR.id.toolbar_layout).layoutParams = lp
        findViewById<JiaSimpleDraweeView>(ZixunR.id.cover_image).setImageUrl(special.banner);
        // A null or blank thumbnail background leaves the current background image in place.
        special.thumbBackground?.let {
            if (!it.isBlank())
                findViewById<JiaSimpleDraweeView>(ZixunR.id.iv_bg).setImageUrl(special.thumbBackground)
        }
    }

    /**
     * The item at currentPageIndex is swapped for the rest of the data: it is removed first, so
     * the remainder is inserted in its place rather than after it.
     */
    override fun replaceRestData(currentPageIndex: Int, remainedData: List<SpecialMultiEntity<*>>) {
        mAdapter.remove(currentPageIndex)
        mAdapter.addData(currentPageIndex, remainedData)
    }

    override fun setShareEntity(share: ShareEntity) {
        shareEntity = share
    }

    override fun showOtherSpecials(list: List<SpecialEntity>?) {
        // With no other specials there is no footer at all.
        if(list==null || list.isEmpty()) return
        val footer = layoutInflater.inflate(R.layout.layout_special_detail_list_footer2, findViewById<JiaRecyclerView>(ZixunR.id.recycler_view), false)

        footer.findViewById<TextView>(R.id.text_view).setText(R.string.other_specials)

        footer.findViewById<TextView>(R.id.tv_more).setOnClickListener {
            tracker.trackEvent("special_all_click", pageId, null)
            startActivity(SpecialTopicsActivity.newIntent(context))
        }

        val banner = footer.findViewById<ConvenientBanner<SpecialEntity>>(R.id.banner)
        val layoutParams = banner.layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The banner height is 0.53 of the screen width, e.g. 1080px gives 572px.
            height = (ScreenUtils2.getScreenWidth() * 0.53f).toInt()
        }
        banner.visibility = View.VISIBLE
        // At most three specials are shown; row indexes into the original list, which is safe
        // because row is below three.
        banner.setPages(SpecialDetailActivityAdapterFactory, list.take(3))
                .setOnItemClickListener(BannerItemClickListener { row ->
                    val info = ObjectInfo().putObjectId("${list[row].id}").apply {
                        ViewUtils.putTitle(this@apply, list[row].title.toString())
                        ViewUtils.putPosition(this@apply, row.toString())
                    }
                    // Page-type specials are tracked with type 34 and opened by their app URL;
                    // others are tracked with type 4 and open another detail screen with their id.
                    if (list[row].isPage) {
                        ViewUtils.putType(info, "34")
                    } else {
                        ViewUtils.putType(info, "4")
                    }
                    tracker.track("special_hot_click", info)
                    if (list[row].isPage)
                        Router.openUrl(context, list[row].getAppUrl());
                    else
                        startActivity(newIntent(context, "${list[row].id}"))
                })
        // Looping, indicators and auto-turning every 3000 ms apply only when more than one page
        // exists; a single page stays still with no dots.
        if (list.size > 1) {
            banner.setCanLoop(true)
            banner.setPointViewVisible(true)
            banner.setPageIndicator(intArrayOf(R.drawable.shape_99ffffff_corner50, R.drawable.shape_ea4d44_corner50))
            val loPageTurningPoint = banner.getLoPageTurningPoint()
            // Each indicator dot is reshaped to a 6dp by 2dp bar with a 3dp gap, and its padding
            // is cleared.
            if (loPageTurningPoint.childCount > 1) {
                for (i in 0..loPageTurningPoint.childCount-1) {
                    (loPageTurningPoint.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams).run {
                        width = ViewUtils.dp(6).toInt()
                        height = ViewUtils.dp(2).toInt()
                        marginEnd = ViewUtils.dp(3).toInt()
                    }
                    banner.getLoPageTurningPoint().getChildAt(i).setPadding(0, 0, 0, 0)
                }
            }
            banner.startTurning(3000)
        } else {
            banner.setCanLoop(false)
            banner.setPointViewVisible(false)

        }

        mAdapter.addFooterView(footer)
    }

    private fun updateToolbarStyle(mode:Int) {
        findViewById<ImageView>(ZixunR.id.icon_left).setImageResource(if (mode == 1) R.drawable.icon_back_while else R.drawable.icon_back_black)
        findViewById<ImageView>(ZixunR.id.icon_right).setImageResource(if (mode == 1) R.drawable.ic_share_white else R.drawable.ic_share)
        findViewById<Toolbar>(ZixunR.id.tool_bar).setBackgroundResource(if (mode == 1) R.drawable.special_detail_title else R.color.color_white)
        // The collapsed white toolbar needs dark status bar icons; the expanded mode keeps them
        // light over the cover.
        setSystemUiDark(mode == 0)
        if (findViewById<JiaRecyclerView>(ZixunR.id.recycler_view) != null) {
            var layoutParams = findViewById<JiaRecyclerView>(ZixunR.id.recycler_view).getLayoutParams()
            if (layoutParams != null) {
                (layoutParams as CoordinatorLayout.LayoutParams).topMargin = if (mode == 1) -ViewUtils.dp(20).toInt() else 0;
                findViewById<JiaRecyclerView>(ZixunR.id.recycler_view)?.setLayoutParams(layoutParams)
            }
        }
    }

    private fun setupRecyclerView() {
        findViewById<JiaRecyclerView>(ZixunR.id.recycler_view).setHasFixedSize(true)
        findViewById<JiaRecyclerView>(ZixunR.id.recycler_view).layoutManager = mLinearLayoutManager
        findViewById<JiaRecyclerView>(ZixunR.id.recycler_view).adapter = mAdapter
        mAdapter.setEmptyView(JiaLoadingView(this))
        mAdapter.setOnItemClickListener { _, _, position ->
            val multiPicEntity: SpecialMultiEntity<*>? = mAdapter.getItem(position) as SpecialMultiEntity<*>?
            val itemType = multiPicEntity?.itemType
            // Header and footer rows carry no content entity, so clicks on them are ignored before
            // the item type is matched.
            if (multiPicEntity == null || multiPicEntity.isFooter || multiPicEntity.isHeader)
                return@setOnItemClickListener
            val href =
                    when (itemType) {
                        // Video, article and case rows resolve to a link opened by Router below;
                        // question and post rows hand off to the presenter and yield an empty
                        // link, so Router is skipped for them.
                        5, 50 -> {
                            val videoEntity = multiPicEntity.t as VideoEntity?
                            val href = videoEntity!!.getLink()
                            val objectInfo = ObjectInfo().putObjectId(videoEntity?.getId().toString()).apply {
                                ViewUtils.putTitle(this, videoEntity?.getTitle().toString())
                                ViewUtils.putPosition(this, position.toString())

                            }
                            tracker.track("special_video_item_click", objectInfo)
                            href
                        }
                        1 -> {
                            val articleEntity = multiPicEntity.t as ArticleEntity?
                            val href = articleEntity!!.getLink()
                            val objectInfo: ObjectInfo = ObjectInfo().putObjectId(articleEntity?.getId().toString()).apply {
                                ViewUtils.putTitle(this, articleEntity?.getTitle().toString())
                                ViewUtils.putPosition(this, position.toString())
                            }
                            tracker.track("special_video_item_click", objectInfo)
                            href
                        }
                        24 -> {
                            val caseEntity = multiPicEntity.t as CaseEntity?
                            val href = caseEntity!!.caseLink
                            val objectInfo: ObjectInfo? = ObjectInfo().putObjectId(caseEntity?.id.toString()).apply {
                                ViewUtils.putTitle(this, caseEntity?.title.toString())
                                ViewUtils.putPosition(this, position.toString())
                            }
                            tracker.track("special_video_item_click", objectInfo)
                            href
                        }
                        10 -> {
                            val questionEntity = multiPicEntity.t as QuestionEntity?
                            val id: String = questionEntity!!.getId()
                            presenter.openQaDetail(id)
                            val objectInfo: ObjectInfo? = ObjectInfo().putObjectId(questionEntity?.getId().toString()).apply {
                                ViewUtils.putTitle(this, questionEntity?.getTitle().toString())
                                ViewUtils.putPosition(this, position.toString())
                            }
                            tracker.track("special_video_item_click", objectInfo)
                            ""
                        }
                        13, 40, 41, 42 -> {
                            val postEntity = multiPicEntity.t as PostEntity?
                            presenter.openPostDetail(postEntity!!.getId())
                            val objectInfo: ObjectInfo? = ObjectInfo().putObjectId(postEntity?.getId().toString()).apply {
                                ViewUtils.putTitle(this, postEntity?.getTitle().toString())
                                ViewUtils.putPosition(this, position.toString())
                            }
                            tracker.track("special_video_item_click", objectInfo)
                            ""
                        }
                        else -> ""
                    }
            // An empty result, including any unmatched item type, opens nothing.
            if (href != null && href.isNotEmpty()) {
                Router.openUrl(context, href)
            }
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val multiPicEntity = mAdapter.getItem(position) as SpecialMultiEntity<*>?
            multiPicEntity?.also {
                when (view.id) {
                    R.id.row_btn -> {
                        if (it.isFooter) {
                            // A row button only loads more when its row is a footer; the position
                            // passed is where replaceRestData will later splice in the remaining
                            // items.
                            presenter.loadDatasUpTo(position)
                        }
                    }
                    R.id.row_image1 -> {
                        val entity = it.t as MultiPicEntity?
                        presenter.openMultiPicDetail(entity!!.imageList!![0].id)
                    }
                    R.id.row_image2 -> {
                        val entity = it.t as MultiPicEntity?
                        presenter.openMultiPicDetail(entity!!.imageList!![1].id)
                    }
                    R.id.row_image3 -> {
                        val entity = it.t as MultiPicEntity?
                        presenter.openMultiPicDetail(entity!!.imageList!![2].id)
                    }
                }
            }
        }
        // The transparent divider works as a gap between rows.
        findViewById<JiaRecyclerView>(ZixunR.id.recycler_view).addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp10, 1))
    }

    /**
     * The flags are only applied on API 23 and above, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     * exists; earlier versions keep whatever flags they had.
     */
    private fun setSystemUiDark(toDark:Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.also {
                if (it!=null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (toDark) {
                            // Both branches keep LAYOUT_FULLSCREEN so content stays drawn under
                            // the status bar; only the light-status-bar flag changes.
                            it.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                        } else {
                            it.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                        }
                    }
                }
            }
        }
    }

}
