package com.selsavex.zixun.ui.article

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.share.ShareBean
import com.selsavex.zixun.ArticleCommentFragment
import com.selsavex.zixun.ArticleItemDecoration
import com.selsavex.zixun.ArticleTouchListener
import com.selsavex.zixun.OtherArticleBottomBar
import com.selsavex.zixun.BrandVideoDetailPresenter
import com.selsavex.zixun.BrandVideoDetailView
import androidx.core.content.ContextCompat
import com.selsavex.zixun.ImageViewTintCompat
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StatusBarUtils2
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.fragment.CommentFragment
import com.selsavex.zixun.fragment.social.CommonBottomBar
import com.selsavex.zixun.model.ArticleDetailEntity
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.article.BrandArticleDetailEntity
import com.selsavex.zixun.model.article.PhantomArticleItem
import com.selsavex.zixun.model.home.BannerListEntity
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdEntity
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdItemBean
import com.selsavex.zixun.source.comment.provider.CommentListProvider
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.article.adapter.ArticleDetailListAdapter
import com.selsavex.zixun.ui.comment.CommentListFragment
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_brand_video_detail.*
import com.quavavo.o2o.R as AppR

class BrandVideoDetailActivity :
    BaseShareActivity<BrandVideoDetailPresenter>(),
    BrandVideoDetailView,
    CommentListFragment.CommentsCallback<CommentItemEntity> {

    /**
     * The open params are parsed once. A missing or malformed string, or a result that is not a
     * JSON object, gives null, so every lookup below falls back to null.
     */
    private val openJson by lazy {
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The intent extra takes priority, and the open params are only read when the extra is absent.
     */
    private val brandId by lazy { intent.getStringExtra("brand_id") ?: openJson?.getString("brand_id") }

    private val brandArticleId by lazy { intent.getStringExtra("brand_article_id") ?: openJson?.getString("brand_article_id")  }

    private val zixunId by lazy { intent.getStringExtra("zixun_id") ?: openJson?.getString("zixun_id")  }

    /**
     * This reads the "zixun_id" key of the open params and returns "" when there are no open
     * params.
     */
    private val from by lazy { openJson?.getString("zixun_id") ?: "" }

    //品牌文章详情
    internal var brandArticleDetail: BrandArticleDetailEntity? = null

    internal val bottomBar by lazy {
        val socialBar = OtherArticleBottomBar.create(zixunId, 5)
        socialBar.setClickListener { id ->
            when (id) {
                AppR.id.button -> {
                    onBannerClick(2)
                }
                AppR.id.comment_btn -> {
                    // With no comments the button opens the input box directly, since there would
                    // be no list to show.
                    if (commentCount > 0) {
                        showCommentList()
                    } else {
                        openCommentInput()
                    }

                }
            }
        }
        socialBar
    }

    private val mDecoration by lazy {
        val decoration = ArticleItemDecoration(this, object : ArticleItemDecoration.Callback {
            // Two items start a new group when their item types differ. Position 1 is never
            // compared with position 0 because up must be greater than 0; position 0 starts a
            // group only when it is a comment item (type 6).
            override fun isFirstInSection(position: Int): Boolean {
                val curItem = phantomItems[position]
                val up = position - 1
                if (up > 0) {
                    val preItem = phantomItems[up]
                    return curItem.itemType != preItem.itemType
                }
                return position == 0 && curItem.itemType == 6
            }

            // A header is drawn where a recommendation item (types 7 to 15) follows an item whose
            // type is below 7, so only the switch into the recommendation types gets a header.
            override fun isFirstInRecmdSection(position: Int): Boolean {
                val curItem = phantomItems[position]
                val up = position - 1
                if (up > 0) {
                    val preItem = phantomItems[up]
                    return preItem.itemType < 7 && curItem.itemType in 7..15
                }
                if (position == 0) {
                    curItem.itemType
                }
                return false
            }

            override fun isLastInSection(position: Int): Boolean {
                // The group ends on the last header item; when headerCount is 0 no position ends a
                // group.
                return headerCount > 0 && position == headerCount - 1
            }

            override fun onMoreClick() {
                showCommentList()
            }
        })
        decoration
    }

    internal val mAdapter by lazy {
        ArticleDetailListAdapter(phantomItems, zixunId)
    }

    internal var headerCount: Int = 0

    internal var anchorItem: PhantomArticleItem? = null
    private var adItem: PhantomArticleItem? = null

    private var commentItems: MutableList<PhantomArticleItem>? = null
    private val phantomItems = arrayListOf<PhantomArticleItem>()
    internal var videoAnimatable: Animatable? = null

    internal var commentCount = 0

    internal val startVideoTask = Runnable {
        video_view?.startVideo()
    }

    override fun getContentViewLayoutId(): Int {
        return AppR.layout.activity_brand_video_detail
    }

    /** The page's view of the id, for the request callbacks outside this class. */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /** The video stops with the page; onResume starts it again. */
    private fun beforePause() {
        video_view?.pauseWhenPlaying()
    }

    override fun initStatusBarColor() {}

    override fun initData() {
        super.initData()
        presenter = BrandVideoDetailPresenter(this)
        val callback = RemoteResultCallback(this)
        presenter.getBrandArticleDetail(callback)
    }

    override fun initViews() {
        forbidTrack()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusBarUtils2.setStatusBarColor(this, 0, false)
        }
        val height = ScreenUtils2.getStatusBarHeight(this)
        setLightStatusBar(true)
        val titleLayoutParams = titleFrame?.layoutParams as ConstraintLayout.LayoutParams?
        if (titleLayoutParams != null) {
            // The title and video are pushed down by the status bar height because the window is
            // drawn under a transparent status bar.
            titleLayoutParams.topMargin += height
        }
        titleFrame.layoutParams = titleLayoutParams
        val videoLayoutParams = video_view?.layoutParams as ConstraintLayout.LayoutParams?
        if (videoLayoutParams != null) {
            videoLayoutParams.topMargin += height
        }
        video_view?.layoutParams = videoLayoutParams

        ImageViewTintCompat.setImageTintList(iv_back, ColorStateList.valueOf(ContextCompat.getColor(this, AppR.color.color_333333)))
        ImageViewTintCompat.setImageTintList(iv_share, ColorStateList.valueOf(ContextCompat.getColor(this, AppR.color.color_333333)))

        val actionBarSize = resources.getDimension(AppR.dimen.actionBarSize)

        appbarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val haveOffset = Math.abs(verticalOffset) < (actionBarSize + height / 2)
            setLightStatusBar(haveOffset)
            val tintColor = if (Math.abs(verticalOffset) >= actionBarSize) AppR.color.color_white else AppR.color.color_333333
            ImageViewTintCompat.setImageTintList(iv_back, ColorStateList.valueOf(ContextCompat.getColor(this, tintColor)))
            ImageViewTintCompat.setImageTintList(iv_share, ColorStateList.valueOf(ContextCompat.getColor(this, tintColor)))
        })

        float_btn.setOnClickListener {
            MethodInfo.onClickEventEnter(it, BrandVideoDetailActivity::class.java)
            onBannerClick()
            MethodInfo.onClickEventEnd()
        }

        iv_back?.setOnClickListener {
            MethodInfo.onClickEventEnter(it, BrandVideoDetailActivity::class.java)
            finish()
            MethodInfo.onClickEventEnd()
        }
        iv_share?.setOnClickListener {
            MethodInfo.onClickEventEnter(it, BrandVideoDetailActivity::class.java)
            tracker.trackPageEvent("video_detail_share", pageId, ObjectInfo().putObjectId(zixunId))
            brandArticleDetail?.detail?.share?.let { entity ->
                val shareBean = ShareBean()
                shareBean.setTitle(entity.shareTitle)
                shareBean.setImageUrl(entity.shareImgUrl)
                shareBean.setDescription(entity.shareDesc)
                if (TextUtils.isEmpty(entity.shareDesc)) shareBean.setDescription(entity.shareTitle)
                shareBean.setUrl(entity.shareLink)
                doShareWithBasic(shareBean)
            }
            MethodInfo.onClickEventEnd()
        }

        val rc = supportFragmentManager.beginTransaction()
        rc.replace(AppR.id.bottomArea, bottomBar)
        rc.commit()

        (bottomBar as CommonBottomBar).setCommentCount(-1)
        bottomBar.setButtonEnabled(false)
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler_view.layoutManager = manager
        recycler_view.addItemDecoration(mDecoration)
        recycler_view.addOnItemTouchListener(ArticleTouchListener(this, mDecoration))
        // Item animations are turned off, so adapter inserts and moves update the list without
        // animation.
        recycler_view.itemAnimator = null

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = mAdapter.getItem(position)
                if (item == null) return
                val itemType = item.itemType
                if (itemType == 2) {
                    val pic = item.contentEntity
                    val imageEntity = ImageEntity()
                    imageEntity.setUrl(pic?.url)
                    imageEntity.setWidth(pic?.width ?: 0)
                    imageEntity.setHeight(pic?.height ?: 0)
                    startActivity(ShowLargeImageActivity.createIntentWithButton(this@BrandVideoDetailActivity, imageEntity, false))
                } else if (itemType == 4) {
                    onBannerClick(1)
                } else if (itemType == 6) {
                    if (UserManager.isLogin()) {
                        val itemEntity = item.commentEntity
                        replyToComment(itemEntity)
                    } else {
                        showLogin()
                    }
                } else if (itemType in 7..15) {
                    val itemBean = item.recmdEntity
                    Router.open(this@BrandVideoDetailActivity, itemBean?.linkUrl)
                }
            }
        })

        mAdapter.loadMoreModule.loadMoreView = CommonLoadMoreView()
        recycler_view.adapter = mAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
com.bonree.sdk.agent.engine.external.ActivityInfo.startTraceActivity(BrandVideoDetailActivity::class.java.name)
        // This must run before super.onCreate so the window flags are set before the content view
        // is created.
        setupTransparentStatus()
        super.onCreate(savedInstanceState)
com.bonree.sdk.agent.engine.external.ActivityInfo.endTraceActivity(BrandVideoDetailActivity::class.java.name)
    }

    override fun onPause() {
com.bonree.sdk.agent.engine.external.ActivityInfo.pauseActivity(BrandVideoDetailActivity::class.java.name)
        beforePause()
        super.onPause()
        videoAnimatable?.stop()
com.bonree.sdk.agent.engine.external.ActivityInfo.endPauseActivity(BrandVideoDetailActivity::class.java.name)
    }

    override fun onResume() {
com.bonree.sdk.agent.engine.external.ActivityInfo.resumeActivity(BrandVideoDetailActivity::class.java.name)
        super.onResume()
        video_view?.startVideo()
        videoAnimatable?.start()
com.bonree.sdk.agent.engine.external.ActivityInfo.endResumeTrace(BrandVideoDetailActivity::class.java.name)
    }

    fun showCommentList() {
        val fragment = CommentListFragment.newInstance(zixunId, object : CommentListFragment.CommentsCallback<CommentItemEntity> {
            override fun onCommentsChanged(comments: List<CommentItemEntity>, totalCount: Int) {
                replaceComments(comments, totalCount)
            }
        }, CommentListProvider(1))
        fragment.show(supportFragmentManager, "comment_list")
    }

    override fun getPageParams(): HashMap<String, String?>? {
        return hashMapOf("brand_id" to brandId, "brand_article_id" to brandArticleId)
    }

    override fun getAnalyticsParams(): HashMap<String, String?> {
        return hashMapOf("brand_id" to brandId, "brand_article_id" to brandArticleId)
    }

    override fun getPageId(): String {
        return "page_brand_video_detail"
    }

    override fun onCommentsChanged(comments: List<CommentItemEntity>, totalCount: Int) {
        replaceComments(comments, totalCount)
    }

    override fun getObjectFrom(): String {
        return from
    }

    override fun getCommentQueryParams(): HashMap<String, Any?> {
        // The first page of three comments on entity type 1, matching the preview length used
        // below.
        return hashMapOf("page_size" to 3,
                "page_index" to 0,
                "entity_type" to 1,
                "entity_id" to zixunId)
    }

    override fun getArticleQueryParams(): HashMap<String, String?> {
        return hashMapOf("brand_id" to brandId, "article_id" to zixunId, "brand_article_id" to brandArticleId)
    }

    override fun getObjectId(): String? {
        return zixunId
    }

    override fun getObjectType(): String {
        // Object type 5 is the same value passed to BottomBarFactory.create for this page.
        return 5.toString()
    }

    fun openCommentInput() {
        showCommentFragment()
    }

    /**
     * 转换为 PhantomArticleItem
     */
    fun toCommentItem(entity: CommentItemEntity?): PhantomArticleItem {
        val item = PhantomArticleItem()
        item.type = 6
        item.setCommentEntity(entity)
        return item
    }

    fun addRecommendItems(list: List<QuavaVoHaoRecmdItemBean>) {
        val recommendItems = arrayListOf<PhantomArticleItem>()
        list.forEach {
            val item = PhantomArticleItem()
            // The recommendation entity type picks the row type (7 to 15). For types 1 and 13 the
            // row type also depends on whether a cover image is present. Unlisted entity types
            // keep the item's default type.
            when (it.entityType) {
                1 -> {
                    val hasCover = !it.coverUrl.isNullOrEmpty()
                    item.type = if (hasCover) 10 else 11
                }
                13 -> {
                    val hasCover = !it.coverUrl.isNullOrEmpty()
                    item.type = if (hasCover) 8 else 9
                }
                15 -> {
                    item.type = 14
                }
                4 -> {
                    item.type = 15
                }
                5 -> {
                    item.type = 7
                }
                24 -> {
                    item.type = 13
                }
                25 -> {
                    item.type = 12
                }
            }
            item.setRecmdEntity(it)
            recommendItems.add(item)
        }
        if (recommendItems.isNotEmpty()) mAdapter.addData(recommendItems)
    }

    // 加载广告
    internal fun loadBannerAd() {
        presenter.getBannerList(object : RemoteRequest.ResultCallback2<BannerListEntity, Error> {
            override fun onRemoteResultSuccess(entity: BannerListEntity?) {
                // An empty or null record list leaves the page unchanged; no ad item is created.
                val success = entity?.records?.isNotEmpty() ?: false
                if (success.not()) return
                adItem = PhantomArticleItem()
                adItem?.setAdEntity(entity)
                adItem?.type = 5
                // The ad goes after the header items and also after the anchor item when there is
                // one. For example, with headerCount 4 and an anchor it lands at index 5.
                mAdapter.addData(headerCount + (if (anchorItem != null) 1 else 0), adItem!!)
            }

            override fun onRemoteResultFail(error: Error?) {
            }

        })
    }

    // 加载评论列表预览 3条
    internal fun loadCommentPreview() {
        presenter.getCommentList(object : RemoteRequest.ResultCallback2<ArticleDetailEntity, Error> {
            override fun onRemoteResultSuccess(entity: ArticleDetailEntity?) {
                val success = entity?.records?.isNotEmpty() ?: false
                if (success.not()) return
                if (commentItems == null) commentItems = arrayListOf()
                var insertIndex = 0
                commentItems?.let {
                    // Containment in phantomItems shows the previews are already in the adapter,
                    // so they are taken out before reloading. Otherwise the new previews would be
                    // added next to stale ones.
                    if (it.isNotEmpty() && phantomItems.containsAll(it)) { // 被 Adapter 管理着， 先删除数据
                        insertIndex = phantomItems.indexOf(it.first())
                        mAdapter.notifyItemRangeRemoved(insertIndex, it.size)
                        phantomItems.removeAll(it)
                        it.clear()
                    }
                }
                val previewLength = 3
                if (entity?.records != null) {
                    // The preview is capped at three: with 10 records only the first 3 are shown,
                    // with 2 records both are shown.
                    val maxIndex = Math.min(previewLength, entity.records.size)
                    entity.records?.subList(0, maxIndex)?.forEach {
                        commentItems?.add(toCommentItem(it))
                    }
                }
                // The insert position is worked out again after the removal, so it places the
                // comments after the ad, then after the anchor, and at headerCount when neither is
                // set.
                if (adItem != null) {
                    val index = phantomItems.indexOf(adItem!!)
                    insertIndex = index + 1 // 广告后
                } else if (anchorItem != null) {
                    val index = phantomItems.indexOf(anchorItem)
                    insertIndex = index + 1
                } else {
                    insertIndex = headerCount
                }
                commentItems?.let {
                    mAdapter.addData(insertIndex, it)
                }
            }

            override fun onRemoteResultFail(error: Error?) {
            }

        })
    }

    // 其它推荐
    internal fun loadRecommendations() {
        presenter.getRecommendList(object : RemoteRequest.ResultCallback2<QuavaVoHaoRecmdEntity, Error> {
            override fun onRemoteResultSuccess(entity: QuavaVoHaoRecmdEntity?) {
                val success = entity?.records?.isNotEmpty() ?: false
                if (!success) return
                entity?.records?.let {
                    addRecommendItems(it)
                }
            }

            override fun onRemoteResultFail(error: Error?) {

            }
        })
    }

    fun insertComment(entity: CommentItemEntity?) {
        val phantomItem = toCommentItem(entity)
        val insertIndex = when {
            // The comment block sits right after the ad item when one is loaded, else right after
            // the anchor item, else at headerCount; insertComment and replaceComments use the same
            // rule.
            adItem != null -> phantomItems.indexOf(adItem!!) + 1
            anchorItem == null -> headerCount
            else -> phantomItems.indexOf(anchorItem) + 1
        }
        if (commentItems == null) {
            // The first comment creates the preview list; the adapter then holds these same items,
            // and later methods find them through it.
            commentItems = arrayListOf(phantomItem)
            mAdapter.addData(insertIndex, commentItems!!)
        } else if (commentItems!!.size < 3) {
            commentItems!!.add(0, phantomItem)
            mAdapter.addData(insertIndex, phantomItem)
        } else {
            val removeItem = commentItems!!.last()
            commentItems!!.remove(removeItem)
            phantomItems.remove(removeItem)
            commentItems!!.add(0, phantomItem)
            phantomItems.add(insertIndex, phantomItem)
            // Only a range change is signalled here because the total item count is unchanged: one
            // item removed and one added.
            mAdapter.notifyItemRangeChanged(insertIndex, commentItems!!.size)//刷新原来的item及后面的item
        }
    }

    fun replyToComment(entity: CommentItemEntity?) {
        showCommentFragment(null, entity)
    }

    fun updateCommentCount() {
        (bottomBar as CommonBottomBar).setCommentCount(commentCount)
        mDecoration.setCommentCount(commentCount)
    }

    fun setLightStatusBar(light: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            if (light) {
                // Light mode sets the light-status-bar flag for dark icons, and dark mode sets
                // LAYOUT_STABLE in its place. Layout fullscreen is kept in both so content stays
                // under the status bar.
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or option
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    fun replaceComments(records: List<CommentItemEntity>, totalCount: Int) {
        val insertIndex = when {
            adItem != null -> phantomItems.indexOf(adItem!!) + 1
            anchorItem == null -> headerCount
            else -> phantomItems.indexOf(anchorItem) + 1
        }
        commentCount = totalCount
        updateCommentCount()
        // This needs commentItems to be non-null, so it is only reached once a preview load or
        // insertComment has created it. The removal is signalled before the list is changed, and
        // the range starts at the block's computed position.
        mAdapter.notifyItemRangeRemoved(insertIndex, commentItems!!.size)
        phantomItems.removeAll(commentItems!!)
        commentItems?.clear()
        // At most three comments are previewed, however many the fragment returns; a totalCount of
        // zero still updates the bottom bar and decoration.
        val length = Math.min(records.size, 3)
        for (i in 0 until length) {
            val entity = records[i]
            commentItems?.add(toCommentItem(entity))
        }
        commentItems?.let {
            mAdapter.addData(insertIndex, it)
        }
    }

    fun setupTransparentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    private val commentFragment by lazy {
        val fragment = ArticleCommentFragment()
        fragment.setTargetId(zixunId)
        fragment.setEntityType(1.toString())
        fragment.setImageEnabled(false)
        fragment.setResultListener(object : CommentFragment.ResultListener {
            override fun onResult(entity: CommentItemEntity?, success: Boolean, other: Boolean) {
                // On a successful post the count and bottom bar update even when no entity is
                // returned; the comment is only inserted into the list when there is an entity.
                if (success) {// 发布成功
                    if (entity != null) {
                        if (entity.coins > 0) {
                            ToastUtils3.showCoins("评论成功", entity.coins.toInt())
                        }
                    }
                    commentCount++
                    updateCommentCount()
                    if (entity != null) {
                        insertComment(entity)
                    }
                }
            }
        })
        fragment
    }


    /**
     * 回复到评论输入对话框
     */
    fun showCommentFragment(tag: String? = null, replyTo: CommentItemEntity? = null) {
        commentFragment.setReplyTo(replyTo)
        val rc = supportFragmentManager.beginTransaction()
        // The same fragment instance is added on every call, with the reply target set just
        // before.
        rc.add(commentFragment, tag)
        rc.commit()
    }


    fun onBannerClick(uiId: Int = 0) {
        val info = ObjectInfo()
        info.put("action_object_id", uiId)
        tracker?.trackEvent("banner_click", info)
        when (uiId) {
            // Ids 0 (float button) and 2 (bottom bar button) open the brand URL. Any other id,
            // such as 1 from an item of type 4, opens the link URL. The id is tracked either way.
            0, 2 -> {
                brandArticleDetail?.brand?.brandUrl?.let {
                    Router.open(this@BrandVideoDetailActivity, it)
                }
            }
            else -> {
                brandArticleDetail?.brand?.linkUrl?.let {
                    Router.open(this@BrandVideoDetailActivity, it)
                }
            }
        }
    }

}
