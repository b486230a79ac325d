package com.selsavex.zixun.ui.article

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.bonree.sdk.agent.engine.external.GsonInstrumentation
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.WebViewInstrumentation
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.ArticleCommentFragment
import com.selsavex.zixun.BrandArticlePresenter
import com.selsavex.zixun.BrandArticleView
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SchemeHandler
import com.selsavex.zixun.OtherArticleBottomBar
import com.selsavex.zixun.ThirdPartyUrlHandler
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.fragment.CommentFragment
import com.selsavex.zixun.fragment.social.BottomSocialBar
import com.selsavex.zixun.fragment.social.CommonBottomBar
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.article.ArticleDetailInfo
import com.selsavex.zixun.model.article.BrandArticleDetailEntity
import com.selsavex.zixun.model.home.BannerAdEntity
import com.selsavex.zixun.source.comment.provider.CommentListProvider
import com.selsavex.zixun.ui.comment.CommentListFragment
import com.selsavex.zixun.ui.component.AttentionBtn
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.ZXWebView
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.selsavex.zixun.widget.jia.JiaNestedScrollWebView as NestedScrollWebView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_article_detail_web.*

@Instrumented
class BrandArticleDetailActivity : BaseShareActivity<BrandArticlePresenter>(), BrandArticleView {

    private val mPortraits by lazy { arrayListOf<JiaPortraitView>(portrait1, portrait2) }
    private val mAttentionBtns by lazy { arrayListOf<AttentionBtn>(attention_btn1, attention_btn2) }
    private val mUserNameTvs by lazy { arrayListOf<TextView>(text_view1, text_view3) }
    private var brandId: String? = null
    private var brandArticleId: String? = null
    private var userId: String? = null

    private var articleId: String = ""
    private var articleUrl: String = ""

    private var headerMode = 1

    override fun initViews() {
        val objectParamsStr = intent.getStringExtra("open_params_key")
        if (objectParamsStr?.isNotEmpty() == true) {
            val params = JSON.parseObject(objectParamsStr)
            articleId = params.getString("zixun_id")
            brandId = params.getString("brand_id")
            brandArticleId = params.getString("brand_article_id")
            articleUrl = "https://h5.m.articles.example/zixun/apppparticle/${articleId}"
        }
        // The two follow buttons mirror each other: a change on either one pushes the same state
        // to the other, so both always show one value.
        mAttentionBtns[0].setAttentionChangeListener(object : AttentionBtn.AttentionChangeCallback {
            override fun onAttentionChange(attentionState: Int) {
                mAttentionBtns[1].setFollowData(userId, attentionState)
            }
        })
        mAttentionBtns[1].setAttentionChangeListener(object : AttentionBtn.AttentionChangeCallback {
            override fun onAttentionChange(attentionState: Int) {
                mAttentionBtns[0].setFollowData(userId, attentionState)
            }
        })
        initAppBarListener()
        initWebView()
        initBottomBar()
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_article_detail_web

    override fun initData() {
        super.initData()
        articleUrl?.let { web_view.loadUrl(it) }
        presenter = BrandArticlePresenter(this)
        loadArticleDetail()
    }

    override fun onDestroy() {
        val parent = web_view.parent
        if (parent is ViewGroup) {
            parent.removeView(web_view)
        }
        (web_view.apply {
            isFocusable = true
            removeAllViews()
            clearHistory()
        }).destroy()
        // The WebView is torn down before the base class runs its own teardown.
        super.onDestroy()
    }

    override fun getPageId(): String = "page_brand_article_detail"

    override fun onPause() {
        // The monitoring agent's pause and resume traces wrap the whole lifecycle call, including
        // the WebView's own pause or resume, so those are timed too.
        ActivityInfo.pauseActivity(BrandArticleDetailActivity::class.java.name)
        super.onPause()
        web_view.onPause()
        ActivityInfo.endPauseActivity(BrandArticleDetailActivity::class.java.name)
    }

    override fun onResume() {
        ActivityInfo.resumeActivity(BrandArticleDetailActivity::class.java.name)
        super.onResume()
        web_view.onResume()
        ActivityInfo.endResumeTrace(BrandArticleDetailActivity::class.java.name)
    }

    override fun onStop() {
        ActivityInfo.stopActivity()
        super.onStop()
        web_view.onStop()
    }

    override fun exposureImpParams(): HashMap<*, *>? = null

    override fun clickParams(): HashMap<*, *>? = null

    override fun pageViewParams(): HashMap<*, *>? = null

    override fun getStatParams(): HashMap<*, *>? {
        return hashMapOf(
            "brand_id" to brandId,
            "article_id" to articleId,
            "brand_article_id" to brandArticleId
        )
    }

    private fun updateTitleBar() {
        linear_layout.visibility = if (headerMode == 1) View.GONE else View.VISIBLE
    }

    private var brandBean: BannerAdEntity.BrandBean? = null

    private fun loadArticleDetail() {
        presenter.loadDetail(object : RemoteRequest.ResultCallback2<BrandArticleDetailEntity, Error> {
            override fun onRemoteResultSuccess(entity: BrandArticleDetailEntity?) {
                // The title header is inflated here, on the first successful load, because
                // ViewStub.inflate() can run only once; a second success on the same activity
                // would fail at this point.
                view_stub.layoutResource = R.layout.layout_article_title
                val rootView = view_stub.inflate()
                with(rootView) {
                    val titleTv = findViewById<TextView>(R.id.title_tv)
                    val titleIv = findViewById<JiaSimpleDraweeView>(R.id.row_image)
                    if (entity?.detail?.title?.isNotEmpty() == true) {
                        titleTv?.text = entity?.detail?.title
                        this@BrandArticleDetailActivity.setPageTitle(entity?.detail?.title)
                    }
                    if (!entity?.detail?.thumb.isNullOrBlank()) {
                        titleIv?.visibility = View.VISIBLE
                        // The header image fills the screen width with a 0.6 height ratio, e.g.
                        // 1080 px wide gives 648 px tall.
                        titleIv?.setImageUrlWithSize(entity?.detail?.thumb, ScreenUtils2.getScreenWidth(), (ScreenUtils2.getScreenWidth() * 0.6).toInt())
                    }
                }
                // Page timing and tracking start only after the detail has arrived, so
                // getStatParams and getObjectId report a real article id.
                pageBegin()
                allowTrack()
                userId = entity?.detail?.userId
                shareEntity = entity?.detail?.share
                val detail: ArticleDetailInfo? = entity?.detail
                for (portrait in mPortraits) {
                    portrait.setPortraitUrl(detail?.userPhotoUrl, ScreenUtils2.dpToPx(29f), ScreenUtils2.dpToPx(29f))
                }
                for (nameTv in mUserNameTvs) {
                    nameTv.text = detail?.userName
                }
                // The read-count label gets the raw count; a missing detail prints "null".
                text_view2.text = String.format("阅读 %1\$s", detail?.viewCount)
                for (attentionBtn in mAttentionBtns) {
                    // The state is set only when detail exists; a null detail leaves the buttons
                    // as they were.
                    detail?.let { attentionBtn.setFollowData(userId, if (it.isHasSubscribed) 1 else 0) }
                }
                brandBean = entity?.brand
                detail?.supportCount?.let { mBottomBar.setLikeCount(it) }
                detail?.isHasSupported?.let { mBottomBar.setLiked(it) }
                detail?.isHasCollected?.let { mBottomBar.setCollected(it) }
                detail?.favoriteCount?.let { mBottomBar.setCollectCount(it) }
                detail?.commentCount?.let { commentCount = it }
                // Runs even when the server gave no comment count, so the bar still shows the
                // current local value (0 at first).
                updateBottomBarCommentCount()
            }

            override fun onRemoteResultFail(error: Error) {

            }
        })
    }

    private fun initAppBarListener() {
        val appBarLayout: AppBarLayout = findViewById(R.id.app_bar)
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // The header counts as collapsed once the offset reaches the full scroll range;
                // while collapsed (mode 0) the compact title row is shown, otherwise it stays
                // hidden. With a null layout the range is treated as 0, so any offset counts as
                // collapsed.
                headerMode = if (Math.abs(verticalOffset) >= appBarLayout?.totalScrollRange ?: 0) {
                    0
                } else {
                    1
                }
                updateTitleBar()
            }
        })
    }

    private fun initBottomBar() {
        mBottomBar.setCanCancelZan(false)
        // The bar is attached here, in initViews, which runs before initData fills in the like,
        // collect and comment counts on it.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, mBottomBar).commit()
    }

    private val mBottomBar: BottomSocialBar by lazy {
        // Lazy, so articleId must already be parsed from the intent before the first access in
        // initBottomBar; otherwise the bar is bound to an empty id.
        OtherArticleBottomBar.create(articleId, 1).apply {
            clickListener = object : BottomSocialBar.ClickListener {
                override fun onClick(btnId: Int) {
                    when (btnId) {
                        R.id.zan_btn -> {
                            if (UserManager.isLoggedIn()) {
                                // The like click is tracked only for a logged-in user turning a
                                // like on, not for un-liking.
                                if (!mBottomBar.isLiked) {
                                    tracker.trackClick("click_ad_article_detail_like", getPageId(), ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()))
                                }
                            }
                        }
                        R.id.comment_btn -> {
                            tracker.trackClick("click_ad_article_detail_comment", getPageId(), ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()))
                            // With no comments yet, the input opens directly instead of an empty
                            // list.
                            if (commentCount > 0) {
                                showCommentList()
                            } else {
                                comment()
                            }
                        }
                        R.id.collect_btn -> {
                            if (UserManager.isLoggedIn()) {
                                if (!mBottomBar.isCollected) {
                                    tracker.trackClick("click_ad_article_detail_collect", getPageId(), ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()))
                                }
                            }
                        }
                        // Position 2 sends this to the brand page URL, the same as position 0.
                        R.id.button -> handleBannerClick(2)
                    }
                }
            }
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private fun initWebView() {
        web_view.setOnLoadingStateListener(object : ZXWebView.OnLoadingStateListener {
            override fun showProgress() {
            }

            override fun hideProgress() {
                if (loading_view?.visibility == View.VISIBLE) {
                    loading_view?.postDelayed({
                        loading_view?.visibility = View.GONE
                    }, 1000)
                }
            }
        })
        val webViewClient = object : WebViewClient() {
            // Every navigation is intercepted and never loaded in this WebView: true means the
            // page stays put and the URL goes to handleUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let { handleUrl(it) }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                WebViewInstrumentation.webViewPageFinished(view, url)
                super.onPageFinished(view, url)
                val paddingPx = ViewUtils.dpToPx(10)
                // Adds 10 dp of bottom padding in CSS pixels after each load so the page's last
                // content is not hidden under the bottom bar.
                findViewById<NestedScrollWebView>(R.id.web_view).invokeJs("document.body.style.paddingBottom=\"${paddingPx.toInt()}px\";")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Below Lollipop nothing is routed here, but true is still returned, so the
                    // navigation is swallowed.
                    handleUrl(request?.url?.toString())
                }
                return true
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                WebViewInstrumentation.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                WebViewInstrumentation.onReceivedSslError(view, handler, error)
            }
        }
        // Set through the agent's helper so its page-load hooks are attached to this client.
        WebViewInstrumentation.setsetWebViewClient(web_view, webViewClient)
        // Exposes this activity to page script as "JiaApp"; only methods marked
        // @JavascriptInterface, such as comment and showCommentList, can be called from it.
        web_view.addJavascriptInterface(this, "JiaApp")
        // Pins text size at 100% so the system font scale does not resize the article text.
        web_view.settings.textZoom = 100
    }

    private fun handleUrl(url: String?): Boolean {
        // Third-party and scheme URLs are taken by the handler first; only when it declines does
        // the router open the URL. The return value is not used by callers.
        if (!ThirdPartyUrlHandler.handle(url, mSchemeI)) {
            Router.openUrl(context, url)
            return true
        }
        return false
    }

    private fun refreshHotComments() {
        // Runs a function the loaded page is expected to define; before the page is loaded the
        // call has nothing to reach.
        web_view.invokeJs("refreshHotCommentsFn()")
    }

    @JavascriptInterface
    fun comment(replyJson: String? = null) {
        runOnUiThread {
        val tag: String
        if (replyJson?.isNotEmpty() == true) {
            tag = "reply"
            var json = replyJson
            val gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
            // The JSON is normalized before parsing. Left or right curly quotes in the commenter's
            // name are then turned into plain double quotes.
            json = JsonUtils.normalize(json)
            val entity = GsonInstrumentation.fromJson(gson, json, CommentItemEntity::class.java) as CommentItemEntity
            if (entity.commentUserName.contains("“")) {
                entity.commentUserName = entity.commentUserName.replace("“", "\"")
            }
            commentFragment.setReplyTo(entity)
        } else {
            tag = "comment"
        }
        supportFragmentManager.beginTransaction().let {
            // The same lazily built fragment is added each time, so it must already be removed
            // before the next call.
            it.add(commentFragment, tag)
            it.commit()
        }
        }
    }

    private var commentCount = 0

    private val commentFragment by lazy {
        ArticleCommentFragment().apply {
            setTargetId(articleId)
            setEntityType(1.toString())
            setImageEnabled(false)
            setResultListener(object : CommentFragment.ResultListener {
                override fun onResult(entity: CommentItemEntity?, ok: Boolean, reply: Boolean) {
                    if (ok) {
                        // A coin toast appears only when the server reports a reward above zero.
                        if (entity != null && entity.coins > 0) {
                            ToastUtils3.showToastWithCoins("评论成功", entity.coins.toInt())
                        }
                        // The local count goes up by one on each successful post instead of being
                        // fetched again, and the page's hot-comment block is told to reload.
                        commentCount++
                        updateBottomBarCommentCount()
                        refreshHotComments()
                    }
                }
            })
        }
    }

    private var shareEntity: ShareEntity? = null

    @OnClick(R.id.share_btn, R.id.click_container)
    fun clickView(v: View) {
        when (v.id) {
            R.id.share_btn -> {
                val entity = shareEntity
                if (entity != null) {
                    tracker.trackClick("click_ad_article_detail_share", getPageId(), ObjectInfo().putObjectId(getObjectId()).putEntity(getObjectType()))
                    val shareBean = ShareBean()
                    shareBean.title = entity.shareTitle
                    shareBean.imageUrl = entity.shareImgUrl
                    // The description falls back to the title when the share entity has none.
                    shareBean.target = entity.shareDesc ?: entity.shareTitle
                    shareBean.url = entity.shareLink
                    doShareWithBasic(shareBean)
                }
            }
            // The container acts as a back button and simply closes the page.
            R.id.click_container -> finish()
        }
    }

    @JavascriptInterface
    fun showCommentList() {
        runOnUiThread {
        CommentListFragment.newInstance(articleId, CommentListFragment.CommentsCallback { _, total ->
            commentCount = total
            updateBottomBarCommentCount()
            refreshHotComments()
        }, CommentListProvider(1))
            .show(supportFragmentManager, "comment_list")
        }
    }

    @OnClick(R.id.portrait1)
    fun toUserPage() {
        // With no author id loaded yet, the click does nothing.
        if (userId?.isNotEmpty() == true) {
            startActivity(InfoUserActivity.createIntent(context, userId))
        }

    }

    private fun updateBottomBarCommentCount() {
        mBottomBar.apply {
            // The cast assumes the factory's bar is a CommonBottomBar; any other type throws
            // ClassCastException here.
            this as CommonBottomBar
            setCommentCount(commentCount)
        }
    }

    private fun handleBannerClick(position: Int) {
        tracker?.trackEvent("banner_click", ObjectInfo().apply {
            put("action_object_id", position)
        })
        when (position) {
            // Positions 0 and 2 open the brand page; any other position opens the link URL. A null
            // brand opens a null URL.
            0, 2 -> Router.openUrl(context, brandBean?.brandUrl)
            else -> Router.openUrl(context, brandBean?.linkUrl)
        }
    }

    override fun getObjectFrom(): String = ""

    override fun getObjectId(): String = articleId

    override fun getObjectType(): String = 1.toString()

    private val mSchemeI: SchemeHandler by lazy {
        object : SchemeHandler() {
            override fun onSchemeHit() {
                // When the handler matches a scheme, the shared scheme action of the base activity
                // runs.
                onSchemeAction()
            }
        }
    }
}
