package com.selsavex.zixun.ui.article

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.bonree.sdk.agent.engine.external.Instrumented
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.ArticleCommentFragment
import com.selsavex.zixun.ArticleDetailPresenter
import com.selsavex.zixun.ArticleDetailView
import com.selsavex.zixun.R
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SchemeHandler
import com.selsavex.zixun.ThirdPartyUrlHandler
import com.selsavex.zixun.OtherArticleBottomBar
import com.selsavex.zixun.Router
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.fragment.CommentFragment
import com.selsavex.zixun.fragment.social.BottomSocialBar
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.article.ArticleDetailInfo
import com.selsavex.zixun.source.comment.provider.CommentListProvider
import com.selsavex.zixun.ui.comment.CommentListFragment
import com.selsavex.zixun.ui.component.AttentionBtn
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.ZXWebView
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_article_detail_web.*

@Instrumented
class ArticleDetailWebActivity : BaseShareActivity<ArticleDetailPresenter>(), ArticleDetailView {

    override val id: String
        get() = articleId
    override fun getObjectId(): String = articleId
    override fun getObjectType(): String = 1.toString()
    override fun getObjectFrom(): String = sourceFrom
    override fun getPageId(): String = "page_article_detail"
    override fun getContentViewLayoutId(): Int = R.layout.activity_article_detail_web

    private var userId: String? = null
    private var commentCount = 0
    private var shareEntity : ShareEntity? = null
    private var titleBarState = 1

    private var articleId: String = ""
    private var url: String = ""
    private var sourceFrom: String = ""

    private val mPortraits: List<JiaPortraitView> by lazy {
        listOf(
                findViewById<JiaPortraitView>(R.id.portrait1),
                findViewById<JiaPortraitView>(R.id.portrait2)
        )
    }

    private val mAttentionBtns: List<AttentionBtn> by lazy {
        listOf(
                findViewById<AttentionBtn>(R.id.attention_btn1),
                findViewById<AttentionBtn>(R.id.attention_btn2)
        )
    }

    private val mUserNameTvs: List<TextView> by lazy {
        listOf(
                findViewById<TextView>(R.id.text_view1),
                findViewById<TextView>(R.id.text_view3)
        )
    }

    private val mSchemeI by lazy {
        object : SchemeHandler() {
            override fun onSchemeHit() {
                onSchemeAction()
            }
        }
    }

    override fun initData() {
        super.initData()

        // url is non-null, so this always loads, even the empty default when the intent carried no
        // params.
        url?.let {
            web_view.loadUrl(url)
        }
        // The presenter is created after the page load starts and before the detail request, which
        // needs it.
        presenter = ArticleDetailPresenter(this)
        loadArticleDetail()
    }

    override fun initViews() {
        forbidTrack()
        intent.getStringExtra("open_params_key")?.takeIf { it.isNotEmpty() }?.let {
            val jsonObject = JSON.parseObject(it)
            // Every value from open_params_key is read here; with no extra or an empty one,
            // articleId, sourceFrom and url keep their empty defaults.
            articleId = jsonObject.getString("id") ?: ""
            sourceFrom = jsonObject.getString("from") ?: ""
            url = "https://h5.m.selsavex.com/zixun/apparticle/$articleId"
        }

        // The two follow buttons mirror each other: a change on either is pushed to the other so
        // both always show the same state.
        mAttentionBtns[0].setAttentionChangeListener(object : AttentionBtn.AttentionChangeCallback{
            override fun onAttentionChange(attentionState: Int) {
                mAttentionBtns[1].setFollowData(userId, attentionState)
            }
        })

        mAttentionBtns[1].setAttentionChangeListener(object : AttentionBtn.AttentionChangeCallback{
            override fun onAttentionChange(attentionState: Int) {
                mAttentionBtns[0].setFollowData(userId, attentionState)
            }
        })

        setupAppBar()
        setupWebView()
        setupBottomBar()
    }

    override fun onDestroy() {
        // The WebView is detached from its parent before destroy() so it is no longer in the view
        // tree when torn down.
        val parentView = web_view.parent
        if (parentView is ViewGroup) {
            parentView.removeView(web_view)
        }

        web_view.let {
            it.isFocusable = true
            web_view.removeAllViews()
            web_view.clearHistory()
            web_view.destroy()
        }
        // super.onDestroy() runs last so the WebView is released while the activity is still
        // intact.
        super.onDestroy()
    }

    override fun onPause() {
        com.bonree.sdk.agent.engine.external.ActivityInfo.pauseActivity(javaClass.name)
        super.onPause()
        // Pausing the WebView with the activity stops its page work while the screen is hidden.
        web_view.onPause()
        com.bonree.sdk.agent.engine.external.ActivityInfo.endPauseActivity(javaClass.name)
    }

    override fun onResume() {
        com.bonree.sdk.agent.engine.external.ActivityInfo.resumeActivity(javaClass.name)
        super.onResume()
        web_view.onResume()
        com.bonree.sdk.agent.engine.external.ActivityInfo.endResumeTrace(javaClass.name)
    }

    override fun onStop() {
        com.bonree.sdk.agent.engine.external.ActivityInfo.stopActivity()
        super.onStop()
        web_view.onStop()
    }

    // Exposed to the page script through the "JiaApp" bridge and also called from the bottom bar's
    // comment button.
    @JavascriptInterface
    fun showCommentList() {
        runOnUiThread {
            CommentListFragment.newInstance(articleId, object : CommentListFragment.CommentsCallback<CommentItemEntity> {
                override fun onCommentsChanged(comments: MutableList<CommentItemEntity>?, count: Int) {
                    // The sheet reports the fresh total, so the local count is replaced rather than
                    // incremented.
                    commentCount = count
                    updateCommentCount()
                    refreshHotComments() // 调用H5方法刷新热门评论
                }
            }, CommentListProvider(1))
                .show(supportFragmentManager, "comment_list")
        }
    }

    @OnClick(R.id.nick_name_text_view)
    fun toUserPage() {
        // userId is only set once the article detail has loaded; before that the nickname click
        // does nothing.
        if (!userId.isNullOrEmpty()) {
            startActivity(InfoUserActivity.createIntent(context, userId))
        }
    }

    @OnClick(R.id.click_container, R.id.share_btn)
    fun clickView(v: View){
        when (v.id) {
            R.id.click_container -> {
                finish()

            }
            R.id.share_btn -> {
                tracker.track("click_article_detail_share", pageId, ObjectInfo().putObjectId(objectId).putEntity(objectType).putValue("action_object_from", "source"))
                // Sharing does nothing until the article detail has loaded and supplied a share
                // entity.
                shareEntity?.let {
                    val shareBean = ShareBean()
                    shareBean.title = it.shareTitle
                    shareBean.imageUrl = it.shareImgUrl
                    // With no share description the title is used as the target text.
                    shareBean.target = it.shareDesc ?: it.shareTitle
                    shareBean.url = it.shareLink
                    shareBean.shareType = 1// 小程序类型
                    // The share path embeds the article id, e.g. articleId=123 for article "123".
                    shareBean.channel = "pages/zixun/articleDetail/articleDetail?articleId=$id&share_from=app"
                    doShareWithBasic(shareBean)
                }
            }
        }
    }

    // Called from the page's JS; a JSON comment argument opens the box as a reply to it
    @JavascriptInterface
    fun comment(data: String? = null) {
        runOnUiThread {
            // The tag records whether the box opens as a new comment or as a reply.
            var tag = "comment"
            if (!data.isNullOrEmpty()) {
                val commentItemEntity = Gson().fromJson(data, CommentItemEntity::class.java)
                // The page sends the reply target with comment-prefixed fields; they are copied into
                // id, userId and userName so the fragment can treat it as a normal comment.
                commentItemEntity.id = commentItemEntity.commentId
                commentItemEntity.userId = commentItemEntity.commentUserId
                commentItemEntity.userName = commentItemEntity.commentUserName
                commentFragment.setReplyTo(commentItemEntity)
                tag = "reply"
            }
            // The same lazily built fragment instance is added each time the box is opened.
            supportFragmentManager.beginTransaction().apply {
                add(commentFragment, tag)
                commit()
            }
        }
    }

    fun updateTitleBar() {
        // titleBarState 1 means the app bar is expanded or idle, so the compact title bar is
        // hidden; 0 means fully collapsed and shows it.
        linear_layout.visibility = if(titleBarState == 1) View.GONE else View.VISIBLE
    }

    fun loadArticleDetail() {
        presenter.getArticleDetail(object : RemoteRequest.ResultCallback2<ArticleDetailInfo, Error> {
            override fun onRemoteResultSuccess(result: ArticleDetailInfo?) {
                // The title header is inflated only on success; a view stub can be inflated once,
                // so this callback must not run twice.
                view_stub.setLayoutResource(R.layout.layout_article_title)
                val view = view_stub.inflate()
                val titleTv = view.findViewById<TextView>(R.id.title_tv)
                val iconImg = view.findViewById<JiaSimpleDraweeView>(R.id.row_image)
                if (!result?.title.isNullOrEmpty()) {
                    result?.let { article ->
                        article.title?.let {
                            if (titleTv != null) {
                                titleTv.text = article.title
                            }
                        }
                    }
                    pageTitle = result?.title
                }

                if (!result?.thumb.isNullOrBlank()) {
                    iconImg?.visibility = View.VISIBLE
                    // The thumbnail is sized to full screen width at a 0.6 ratio, e.g. 1080 px
                    // wide gives 648 px high.
                    iconImg?.setImageUrlWithSize(result?.thumb, ScreenUtils2.getScreenWidth(), (ScreenUtils2.getScreenWidth() * 0.6).toInt())
                }

                // Page timing starts and tracking is re-enabled only after the detail arrives,
                // since initViews turned tracking off.
                pageBegin()

                allowTrack()

                this@ArticleDetailWebActivity.userId = result?.userId
                shareEntity = result?.share
                mPortraits.forEach {
                    it.setPortraitUrl(result?.userPhotoUrl, ScreenUtils2.dpToPx(29f), ScreenUtils2.dpToPx(29f))
                }
                mUserNameTvs.forEach {
                    it.text = result?.userName
                }
                text_view2.text = String.format("阅读 %1\$s", result?.viewCount)

                for (mAttentionBtn in mAttentionBtns) {
                    if (result != null) {
                        // Follow state is keyed by the author id here, and subscribed maps to 1,
                        // otherwise 0.
                        mAttentionBtn.setFollowData(userId, if(result.isHasSubscribed) 1 else 0)
                    }
                }

                // Each bottom-bar value is applied only when the response carries it, so missing
                // fields leave the bar's defaults.
                result?.supportCount?.let { mBottomBar.likeCount = it }
                result?.isHasSupported?.let { mBottomBar.setLiked(it) }
                result?.isHasCollected?.let { mBottomBar.setCollected(it) }
                result?.favoriteCount?.let {
                    mBottomBar.collectCount = it
                }

                result?.commentCount?.let { this@ArticleDetailWebActivity.commentCount = it }
                updateCommentCount()
            }

            // A failed request leaves the header uninflated and tracking off.
            override fun onRemoteResultFail(e: Error?) {
            }
        })
    }

    private fun setupAppBar() {
        app_bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absVerticalOffset = Math.abs(verticalOffset)
            // Offsets are negative while collapsing; reaching the full scroll range counts as
            // collapsed.
            titleBarState = if (absVerticalOffset >= appBarLayout.totalScrollRange) {
                // Collapsed
                0
            } else {
                // Expanded || Idle
                1
            }
            updateTitleBar()
        })
    }

    private fun setupBottomBar() {
        // Liking cannot be undone from this bar.
        mBottomBar.setCanCancelZan(false)
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, mBottomBar).commit()
    }

    @SuppressLint("AddJavascriptInterface")
    private fun setupWebView() {
        web_view.setOnLoadingStateListener(object : ZXWebView.OnLoadingStateListener {
            override fun showProgress() {
            }

            override fun hideProgress() {
                if (loading_view != null && loading_view.visibility == View.VISIBLE) {
                    // The loading view is hidden one second after loading ends rather than at
                    // once.
                    loading_view?.postDelayed({
                        loading_view?.visibility = View.GONE
                    }, 1000)
                }
            }
        })

        web_view.webViewClient = object : WebViewClient() {
            // Every link tap is handled by the app and returning true stops the WebView from
            // navigating itself.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    openUrl(url)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The request-based callback only exists from API 21; below that the string
                // overload above handles links.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    openUrl(request?.url?.toString())
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // After each page load the body gets a 10 dp bottom padding, converted to px, so
                // the end of the article is not hidden by the bottom bar.
                val webBodyPaddingBottom = ViewUtils.dp(10)
                web_view.invokeJs("document.body.style.paddingBottom=\"${webBodyPaddingBottom.toInt()}px\";")
            }
        }

        // The activity itself is the bridge object, so every @JavascriptInterface method here is
        // callable from the page as JiaApp.
        web_view.addJavascriptInterface(this@ArticleDetailWebActivity, "JiaApp")

        web_view.settings.apply {
            // Text zoom is fixed at 100 so the system font scale does not resize the article.
            textZoom = 100
        }
    }

    private fun openUrl(url: String?): Boolean {
        // Third-party schemes go to the scheme handler first; anything it does not take is routed
        // in-app.
        if (!ThirdPartyUrlHandler.handle(url, mSchemeI)) {
            Router.open(context, url)
            return true
        }
        return false
    }

    private fun refreshHotComments() {
        web_view.invokeJs("refreshHotCommentsFn()")
    }

    // The cast holds because mBottomBar is always built by OtherArticleBottomBar.create.
    private fun updateCommentCount() {
        (mBottomBar as OtherArticleBottomBar).setCommentCount(commentCount)
    }

    private val mBottomBar: BottomSocialBar by lazy {
        OtherArticleBottomBar
                .create(articleId, 1)
                .apply {
                    setClickListener(object : BottomSocialBar.ClickListener {
                        override fun onClick(viewId: Int) {
                            when (viewId) {
                                R.id.comment_btn -> {
                                    tracker.track("click_article_detail_comment", pageId, ObjectInfo().putObjectId(objectId).putEntity(objectType).putValue("action_object_from", "source"))
                                    // With no comments yet the input box opens directly instead of
                                    // an empty list.
                                    if (commentCount > 0) {
                                        showCommentList()
                                    } else {
                                        comment()
                                    }
                                }
                                R.id.collect_btn -> {
                                    // Collect and like are tracked only for a logged-in user
                                    // turning the state on, not off.
                                    if (UserManager.isLoggedIn() && !isCollected) {
                                        tracker.track("click_article_detail_collect", pageId, ObjectInfo().putObjectId(objectId).putEntity(objectType).putValue("action_object_from", "source"))
                                    }
                                }
                                R.id.zan_btn -> {
                                    if (UserManager.isLoggedIn() && !isLiked) {
                                        tracker.track("click_article_detail_like", pageId, ObjectInfo().putObjectId(objectId).putEntity(objectType).putValue("action_object_from", "source"))
                                    }
                                }

                            }
                        }
                    })
                }
    }

    // Built lazily so articleId is read after initViews has set it.
    private val commentFragment: ArticleCommentFragment by lazy {
        ArticleCommentFragment().apply {
            targetId = articleId
            entityType = 1.toString()
            setImageEnabled(false)
            setResultListener(object : CommentFragment.ResultListener {
                override fun onResult(comment: CommentItemEntity?, sent: Boolean, howPopulateComments: Boolean) {
                    if (sent) {
                        comment?.let {addedCoins ->
                            if (addedCoins.coins > 0L) {
                                ToastUtils3.showToastWithCoins("评论成功", addedCoins.coins.toInt())
                            }
                        }

                        // A sent comment bumps the local count by one instead of refetching it,
                        // then the page's hot comments are refreshed.
                        commentCount++
                        updateCommentCount()
                        refreshHotComments()
                    }
                }
            })
        }
    }
}
