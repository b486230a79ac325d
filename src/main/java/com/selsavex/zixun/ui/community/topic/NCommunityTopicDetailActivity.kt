package com.selsavex.zixun.ui.community.topic

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.bonree.sdk.agent.engine.external.Instrumented
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.selsavex.zixun.CommentListPresenter
import com.selsavex.zixun.CommentListView
import com.selsavex.zixun.util.DensityUtil as DensityUtils2
import com.selsavex.zixun.HtmlHelper
import com.selsavex.zixun.ObjectInfoProvider
import com.selsavex.zixun.R
import com.selsavex.zixun.RNManager
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.RnFragment
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.SpanClickHelper
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.TextViewUtils
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.html.StyleTagHandler
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.community.CommunityTopicDetailEntity
import com.selsavex.zixun.model.community.ItemBean.TopicItemBean
import com.selsavex.zixun.model.share.SnapshotEntity
import com.selsavex.zixun.ui.share.SnapshotActivity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.viewpager.JiaViewPager
import com.segment.analytics.ObjectInfo

@Instrumented
class NCommunityTopicDetailActivity : BaseShareActivity<CommentListPresenter>(), CommentListView, ObjectInfoProvider {

    /**
     * This is null when the extra is missing, is not valid JSON, or parses to something other than
     * a JSON object (the cast throws and is caught).
     */
    val mOpenJson: JSONObject? by lazy {
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject?
        } catch (e: Exception) {
            //ignore
            null
        }
    }

    val mTopicId: String by lazy {
        // An explicit topic_id extra wins. If it is missing, the "id" field of the open_params
        // JSON is used, and "" if both are absent. An empty id makes loadTopicDetail skip the
        // request entirely.
        intent.getStringExtra(PARAM_TOPIC_ID) ?: return@lazy mOpenJson?.getString("id") ?: ""
    }

    override fun getObjectId(): String? {
        return mTopicId
    }

    override fun getObjectType(): String? {
        return 20.toString()
    }

    override fun getCommentParams(): HashMap<Any, Any>? {
        return super<CommentListView>.getCommentParams()
    }

    private var initialTab: Int = 0

    private var lastClickTime: Long = 0

    val rnHelper = RNManager.getInstance().helper

    private var topicBean: TopicItemBean? = null
    private var topicTitle: String? = null
    private var hasAward: Boolean = false
    override fun initData() {
        super.initData()
        // The tab is selected here, and initViews re-selects the same initialTab after binding the
        // pager. Both tab rows must stay on the same index.
        intent?.run {
            initialTab = getIntExtra(PARAM_TOPIC_TAB, 0)
            findViewById<SlidingTabLayout>(R.id.tab_layout).setCurrentTab(initialTab)
            findViewById<SlidingTabLayout>(R.id.tab_layout_title).setCurrentTab(initialTab)
        }

        presenter = CommentListPresenter(this)
        loadTopicDetail()
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setStatusBarTransparent(this, true)
        setLightStatusBar(false)
    }

    override fun initViews() {
        forbidTrack()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
            findViewById<View>(R.id.status_bar_view).layoutParams.height = ScreenUtils2.getStatusBarHeight(context)
        }
        findViewById<AppBarLayout>(R.id.appbar_layout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, offsetValue: Int) {
                val totalHeight = findViewById<AppBarLayout>(R.id.appbar_layout).totalScrollRange
                // The collapse threshold excludes the head bar's own height, so the title style
                // flips while cl_head is still on screen. Example: totalScrollRange 600 and
                // cl_head height 150 give 450; an offset of -450 or beyond counts as collapsed
                // (state 0).
                val scrollRange = totalHeight - findViewById<ConstraintLayout>(R.id.cl_head).height
                // State 0 means collapsed (white header, dark icons, pinned tab row shown); 1
                // means expanded. These values must match the branches in updateTitleStyle.
                offsetState = if (kotlin.math.abs(offsetValue) >= scrollRange) 0 else 1
                updateTitleStyle(offsetState)
            }
        })

        pagerAdapter = TopicPagerAdapter(supportFragmentManager)
        findViewById<JiaViewPager>(R.id.view_pager).adapter = pagerAdapter
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<JiaViewPager>(R.id.view_pager))
        findViewById<SlidingTabLayout>(R.id.tab_layout).onPageSelected(initialTab)
        findViewById<SlidingTabLayout>(R.id.tab_layout_title).setViewPager(findViewById<JiaViewPager>(R.id.view_pager))
        findViewById<SlidingTabLayout>(R.id.tab_layout_title).onPageSelected(initialTab)
    }

    @OnClick(R.id.icon_left, R.id.icon_right, R.id.bottom_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.icon_left -> {
                finish()
            }

            R.id.icon_right -> {
                shareEntity?.run {
                    val shareBean = ShareBean()
                    shareBean.title = shareTitle
                    shareBean.imageUrl = shareImgUrl
                    shareBean.target = shareDesc
                    // The share description falls back to the title when it is blank.
                    if (shareBean.target.isNullOrBlank()) {
                        shareBean.target = shareTitle
                    }
                    // An empty or null share link falls back to the fixed mobile URL.
                    shareBean.url = shareLink?.takeIf { it.isNotEmpty() } ?: "https://mobile.example&share_from=app"
                    shareBean.shareType = 0
                    shareBean.channel = "pages/content/HtDetails/HtDetails?id=%s&share_from=app".format(mTopicId)
                    tracker.track("click_topic_detail_share", getPageId(), ObjectInfo()
                            .putObjectId(mTopicId)
                            .putEntity(20.toString())
                            .also { ViewUtils.putTitle(it, shareTitle) })

                    doSimpleShare(shareBean, 1003)
                }
            }

            R.id.bottom_btn -> {
                //按钮防重复点击
                val currentTime = System.currentTimeMillis()
                // This ignores taps less than 1000 ms after the last accepted one. Rejected taps
                // do not move lastClickTime, so the window is measured from the last tap that
                // opened the comment screen.
                if (currentTime - lastClickTime >= 1000) {
                    lastClickTime = currentTime
                    tracker.track("participation_click", getPageId(), ObjectInfo().putObjectId(mTopicId))
                    startActivity(CommentCommunityTopicActivity.createIntent(context, topicTitle, mTopicId, hasAward))
                }
            }
        }
    }

    override fun onPause() {
        ActivityInfo.pauseActivity("com.selsavex.zixun.ui.community.topic.NCommunityTopicDetailActivity")
        super.onPause()
        stopUserImgAnimation()
        ActivityInfo.endPauseActivity("com.selsavex.zixun.ui.community.topic.NCommunityTopicDetailActivity")
    }


    /**
     * This does nothing until a snapshot has been saved (savedPath is non-null).
     */
    override fun shareSnapShotToTimeLine() {
        savedPath?.let {
            val entity = SnapshotEntity()
            entity.title = topicBean?.title
            entity.description = topicBean?.content
            entity.imgUrl = topicBean?.coverImageUrl
            entity.miniProgramUrl = buildShareUrl()
            startActivityForResult(SnapshotActivity.createIntent(context, entity, 1003), 2001)
        }
    }

    private fun buildShareUrl(): String {
        // The scene value is URL-encoded ("%3D" for '=' and "%26" for '&') so that id and userid
        // stay inside the single scene parameter. The later "&page" and "&width" are real query
        // separators.
        var url = "http://qrcode.example/wx/generate/qr-code?scene=id%3D$mTopicId"
        if (UserManager.isLoggedIn()) {
            val userId = UserManager.getUserId()
            if (!TextUtils.isEmpty(userId)) {
                // The user id is appended only for a logged-in user with a non-empty id.
                url += "%26userid%3D$userId"
            }
        }
        url += "&page=pages/content/HtDetails/HtDetails&width=74"
        return url
    }


    override fun getTopicId(): String? {
        return mTopicId
    }

    private var offsetState: Int = 0
    private fun updateTitleStyle(offsetState: Int) {
        when (offsetState) {
            1 -> {
                //完全展开顶部
                findViewById<ImageView>(R.id.icon_left).setImageResource(R.drawable.icon_back_while)
                findViewById<ImageView>(R.id.icon_right).setImageResource(R.drawable.ic_share_white)
                findViewById<Group>(R.id.group_interact).visibility = View.VISIBLE
                findViewById<SlidingTabLayout>(R.id.tab_layout_title).visibility = View.GONE
                findViewById<View>(R.id.v_shadow1).visibility = View.GONE
                findViewById<View>(R.id.v_shadow2).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_head).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                setLightStatusBar(false)
            }
            0 -> {
                //完全未展开顶部
                findViewById<ImageView>(R.id.icon_left).setImageResource(R.drawable.icon_back_black)
                findViewById<ImageView>(R.id.icon_right).setImageResource(R.drawable.ic_share)
                findViewById<Group>(R.id.group_interact).visibility = View.GONE
                findViewById<SlidingTabLayout>(R.id.tab_layout_title).visibility = View.VISIBLE
                findViewById<View>(R.id.v_shadow1).visibility = View.VISIBLE
                findViewById<View>(R.id.v_shadow2).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_head).setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
                setLightStatusBar(true)
            }
        }
    }


    private fun setLightStatusBar(lightStatusBar: Boolean) {
        // Light status bar icons require API 23+, so on older devices the bar colors are left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.run {
                if (lightStatusBar) {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }

        }
    }


    /**
     * With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments get setUserVisibleHint calls when pages
     * change. titles and orders are parallel lists: position 0 is hot ("support") and position 1
     * is newest ("time_desc"). Keep them the same length, because getCount uses titles.
     */
    inner class TopicPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
        val titles = listOf("热门", "最新")
        val orders = listOf("support", "time_desc")
        override fun getCount() = titles.size

        override fun getItem(position: Int): Fragment {
            return NCommunityTopicCommentListFragment.newFragment(getTopicId(), orders[position])
        }

        override fun getPageTitle(position: Int) = titles[position]
    }



    private fun loadTopicDetail() {
        val topicId = getTopicId()
        if (!topicId.isNullOrBlank()) {
            (presenter as CommentListPresenter).requestDetail(
                object : RemoteRequest.ResultCallback2<CommunityTopicDetailEntity?, Error?> {
                    override fun onRemoteResultSuccess(response: CommunityTopicDetailEntity?) {
                        // Tracking stays forbidden (initViews) until the detail loads, so the page
                        // event carries the topic title.
                        setPageTitle(response?.topic?.title)
                        pageBegin()
                        allowTrack()
                        bindTopic(response?.topic)
                    }

                    override fun onRemoteResultFail(error: Error?) {
                        ToastUtils3.show(error?.message)
                    }
                })
        }
    }

    private fun bindTopic(bean: TopicItemBean?) {
        hasAward = bean?.isAward == 1
        // The award entry is shown only when isAward == 1 and the tips text is non-blank;
        // otherwise both award views are hidden.
        if (hasAward && !bean?.awardTips.isNullOrBlank()) {
            //展示有奖参与入口
            bean?.awardTips?.let {
                findViewById<ConstraintLayout>(R.id.ll_partake_award).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_goto_award).text = bean.awardTips ?: ""
                findViewById<TextView>(R.id.tv_win_award).visibility = View.VISIBLE
            }
        } else {
            //隐藏有奖参与入口
            findViewById<ConstraintLayout>(R.id.ll_partake_award).visibility = View.GONE
            findViewById<TextView>(R.id.tv_win_award).visibility = View.GONE
        }

        // PK topics replace fragment_container with the "TopicPK" RN page. The counts are passed
        // as Int, and the title string depends on whether the topic also has an award.
        if (bean?.isPk == 1) {
            val paramsMap = hashMapOf("hasPK" to bean.isHasPK,
                    "title" to if (bean.isAward == 1) getString(R.string.login_tips_2) else getString(R.string.login_tips),
                    "topic_id" to bean.id,
                    "pk" to bean.pk,
                    "pk_question" to bean.pkQuestion,
                    "positive_count" to bean.positiveCount.toInt(),
                    "positive_name" to bean.positiveName,
                    "negative_count" to bean.negativeCount.toInt(),
                    "negative_name" to bean.negativeName
            )
            val ftTopic = supportFragmentManager.beginTransaction()
            val rnBuilder = RnFragment.Builder("TopicPK")
            rnBuilder.setParams(org.json.JSONObject(paramsMap))
            val rnPageFragment = rnBuilder.build()
            rnPageFragment.setHelper(rnHelper)
            ftTopic.replace(R.id.fragment_container, rnPageFragment)
            ftTopic.commit()
        }

        this.topicBean = bean
        shareEntity = topicBean?.share
        topicTitle = topicBean?.title
        topicBean?.run {
            // headImg is preferred when non-blank; otherwise backgroundUrl is used.
            findViewById<JiaSimpleDraweeView>(R.id.iv_head_bg).setImageUrl(if (!topicBean?.headImg.isNullOrBlank()) headImg else backgroundUrl)
            // The aspect ratio is applied only when both sizes are positive, which avoids dividing
            // by zero. Example: 750x400 gives 1.875.
            if (headImgWidth > 0 && headImgHeight > 0) {
                findViewById<JiaSimpleDraweeView>(R.id.iv_head_bg).setAspectRatio(headImgWidth.toFloat() / headImgHeight)
            }
        }

        findViewById<TextView>(R.id.subtitle_tv).text = bean?.title
        TextViewUtils.setMaxLines(findViewById<TextView>(R.id.subtitle_tv), 2)


        // Only the first content block is rendered; a null list yields null content for fromHtml.
        var content = bean?.contentList?.getOrNull(0)?.text
        val htmlTag = StyleTagHandler<Any>()
        val spannable = HtmlHelper.fromHtml(content, htmlTag)
        val spannableString = SpannableStringBuilder(spannable)
        SpanClickHelper.bind(spannableString, object : SpanClickHelper.SpanClickListener {
            override fun onSpanClick(link: String) {
                Router.openLink(context, link)
            }
        })

        TextViewUtils.setMaxLines(findViewById<TextView>(R.id.text_content), 3)
        findViewById<TextView>(R.id.text_content).text = ViewUtils.trimSpanned(spannableString, "\n")
        findViewById<TextView>(R.id.text_content).movementMethod = LinkMovementMethod.getInstance()

        findViewById<Group>(R.id.group_interact).visibility = View.VISIBLE
        bean?.commentUserListBeans?.let {
            val size = it.size
            var index = 0
            val dp15 = DensityUtils2.dp2px(context, 15f)
            val dp_5 = DensityUtils2.dp2px(context, -5f)
            it.forEach {
                val imageView = LayoutInflater.from(this).inflate(R.layout.item_community_hot_avatar_n, null) as JiaSimpleDraweeView
                imageView.setImageUrl(it.photo_url)
                val param = LinearLayout.LayoutParams(dp15, dp15)
                // The negative right margin (-5dp) makes each 15dp avatar overlap the next one.
                param.setMargins(0, 0, dp_5, 0)
                // Avatars are inserted at explicit positions 0..size-1 so they keep list order
                // ahead of any existing children.
                findViewById<LinearLayout>(R.id.layout_user_imgs).addView(imageView, index++, param)
            }

            // 头像列表末尾追加讨论中的动图
            val aiWidth = ViewUtils.dpToPx(25).toInt()
            val aiImageView = LayoutInflater.from(this).inflate(R.layout.item_community_hot_avatar_n, null) as JiaSimpleDraweeView
            aiImageView.setAssets("topic_chat.gif")
            val param = LinearLayout.LayoutParams(aiWidth, dp15)
            // This uses index `size` rather than the running index, so the GIF lands right after
            // the avatars added above, even if the layout already holds other children past them.
            findViewById<LinearLayout>(R.id.layout_user_imgs).addView(aiImageView, size, param)
        }
        val interactCount = findViewById<TextView>(R.id.tv_interact_count)
        interactCount.text = "${bean?.interactCount}人正在讨论"

    }

    private fun stopUserImgAnimation() {
        val linearLayout = findViewById<LinearLayout>(R.id.layout_user_imgs)
        linearLayout?.run {
            // The chat GIF is always added last in bindTopic, so the last child is the only view
            // whose animation needs stopping. If the layout is empty, getChildAt(-1) returns null
            // and the safe cast skips the block.
            val lastView = getChildAt(childCount - 1)
            (lastView as? JiaSimpleDraweeView)?.run {
                controller?.run {
                    if (animatable?.isRunning == true) {
                        animatable?.stop()
                    }
                }
            }
        }
    }

    override fun getContentViewLayoutId() = R.layout.activity_community_topic_detail_n
    override fun getPageId(): String? {
        return "page_topic_detail"
    }

    fun onReady() {
    }


    private var shareEntity: ShareEntity? = null
    private var pagerAdapter: TopicPagerAdapter? = null

    companion object {
        const val PARAM_TOPIC_TAB = "topic_tab"
        const val PARAM_TOPIC_ID = "topic_id"

        fun createIntent(context: Context, topicId: String, tabIndex: Int): Intent {
            return Intent(context, NCommunityTopicDetailActivity::class.java).apply {
                putExtra(PARAM_TOPIC_ID, topicId)
                putExtra(PARAM_TOPIC_TAB, tabIndex)
            }
        }
    }
}
