package com.selsavex.zixun.ui.community.topic

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import butterknife.OnClick

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.material.appbar.AppBarLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.share.ShareBean
import com.quavavo.o2o.R
import com.selsavex.zixun.FragmentPagerAdapterBase
import com.selsavex.zixun.PkFragment
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.DensityUtils
import com.selsavex.zixun.SnapshotShareable
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.TopicDetailPresenter
import com.selsavex.zixun.ShareParamsProvider
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.HtmlUtils
import com.selsavex.zixun.UserSession
import com.selsavex.zixun.ClickableSpanUtils
import com.selsavex.zixun.RNManager
import com.selsavex.zixun.FragmentManagerCompat
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.putTitle
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.community.CommunityTopicDetailEntity
import com.selsavex.zixun.model.community.ItemBean.TopicItemBean
import com.selsavex.zixun.model.share.SnapshotEntity
import com.selsavex.zixun.html.StyleTagHandler
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.selsavex.zixun.ui.share.SnapshotActivity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_community_topic_detail.*
import kotlin.math.abs

class CommunityTopicDetailActivity : BaseShareActivity<TopicDetailPresenter>(), ShareParamsProvider,
    SnapshotShareable {

    private var toolbarState: Int = 0

    private var pagerAdapter: TopicPagerAdapter? = null

    private var topicBean: TopicItemBean? = null

    private var initialTab: Int = 0

    private var shareEntity: ShareEntity? = null

    private var isAward: Boolean = false
    private var topicTitle: String? = null

    /**
     * Bad or missing open params give null instead of throwing, so the lookup of the id falls back
     * quietly.
     */
    private val mOpenJson: JSONObject? by lazy {
        try {
            // A JSON value that is not an object, such as an array, also gives null.
            JSON.parse(intent.getStringExtra("open_params_key")) as? JSONObject
        } catch (e: Exception) {
            null
        }
    }

    private val mTopicId: String by lazy {
        // The explicit extra wins over the id inside the open params JSON; if neither is there,
        // the id is the empty string rather than null.
        intent.getStringExtra("topic_id") ?: mOpenJson?.getString("id") ?: ""
    }

    override fun getObjectId(): String = mTopicId

    override fun getObjectType(): String = 20.toString()


    override fun getContentViewLayoutId(): Int = R.layout.activity_community_topic_detail
    override fun getPageId(): String = "page_topic_detail"
    private val rnPageHelper = RNManager.getInstance().createPageHelper()

    override fun initData() {
        super.initData()

        if (intent != null) {
            initialTab = intent.getIntExtra("topic_tab", 0)
            // Set before the pager is wired in initViews; initViews then selects the same tab
            // through onPageSelected.
            tab_layout.currentTab = initialTab
        }

        presenter = TopicDetailPresenter(this)

        loadTopicDetail()
    }

    override fun initStatusBarColor() {
        StatusBarUtils.setLightStatusBar(this, true)
        // Starts dark to match the transparent, expanded header.
        setLightStatusBar(false)
    }

    override fun initViews() {
        forbidTrack()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above the placeholder takes the status bar's height so content sits
            // below it.
            status_bar_view.visibility = View.VISIBLE
            status_bar_view.layoutParams.height = ScreenUtils.getStatusBarHeight(context)
        }

        // 1：头部未收起，透明标题栏；0：已收起，白色标题栏
        appbar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            toolbarState = if (verticalOffset == 0) {
                1
            } else if (abs(verticalOffset) < head_container.height
                && abs(verticalOffset) < head_container.height - tool_bar.height
            ) {
                1
            } else {
                0
            }
            applyToolbarStyle(toolbarState)
        })

        pagerAdapter = TopicPagerAdapter(supportFragmentManager)
        view_pager.adapter = pagerAdapter
        tab_layout.setViewPager(view_pager)
        // Keeps the indicator on the tab chosen from the intent once the adapter is attached.
        tab_layout.onPageSelected(initialTab)
    }

    override fun onPageReady() {
    }

    /**
     * Both pages get the same topic id and differ only in their sort key.
     */
    private inner class TopicPagerAdapter(fm: FragmentManagerCompat) : FragmentPagerAdapterBase(fm, 0) {
        private val titles = listOf("热门", "最新")
        /**
         * Matches titles by index: position 0 sorts by support and position 1 by newest first.
         */
        private val sortKeys = listOf("support", "time_desc")
        override fun getCount() = titles.size

        override fun getItem(position: Int) =
            CommunityTopicCommentListFragment.newInstance(
                getTopicId(),
                sortKeys[position]
            )

        override fun getPageTitle(position: Int) = titles[position]
    }

    /**
     * 0 is the collapsed white bar with dark icons and a visible title; 1 is the transparent bar
     * with white icons and a hidden title. Other values change nothing.
     */
    private fun applyToolbarStyle(state: Int) {
        when (state) {
            0 -> {
                icon_left.setImageResource(R.drawable.icon_back_black)
                icon_right.setImageResource(R.drawable.ic_share)
                title_tv.visibility = View.VISIBLE
                tool_bar.setBackgroundColor(ColorCompat.getColor(context, R.color.color_white))
                setLightStatusBar(true)
            }
            1 -> {
                icon_left.setImageResource(R.drawable.icon_back_while)
                icon_right.setImageResource(R.drawable.ic_share_white)
                title_tv.visibility = View.INVISIBLE
                tool_bar.setBackgroundColor(ColorCompat.getColor(context, R.color.transparent))
                setLightStatusBar(false)
            }
        }
    }

    @OnClick(R.id.ll_partake_award, R.id.icon_left, R.id.icon_right, R.id.bottom_btn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.icon_left -> finish()
            R.id.icon_right -> {
                // Share does nothing until the detail load has set shareEntity.
                shareEntity?.let { shareEntity ->
                    val shareBean = ShareBean().apply {
                        title = shareEntity.shareTitle
                        setImageUrl(shareEntity.shareImgUrl)
                        description = shareEntity.shareDesc
                        //标题为空时，描述使用分享标题
                        if (title.isNullOrBlank()) {
                            description = shareEntity.shareTitle
                        }

                        // Null or empty share links fall back to a fixed link, so the share always
                        // has a link.
                        link = if (shareEntity.shareLink == null || shareEntity.shareLink.isEmpty()) {
                            "https://m.homeportal.example&share_from=app"
                        } else {
                            shareEntity.shareLink
                        }

                        type = 0
                        path = String.format("pages/content/HtDetails/HtDetails?id=%s&share_from=app", mTopicId)

                        analyticsTracker.track(
                            "share_click",
                            pageId,
                            ObjectInfo().putObjectId(mTopicId)
                                .putEntity(objectType)
                                .apply { putTitle(shareEntity.shareTitle) }
                        )
                        // 1003 is the same code used in shareSnapShotToTimeLine when the snapshot
                        // screen is opened.
                        doSimpleShare(this, 1003)
                    }
                }

            }
            R.id.bottom_btn -> {
                analyticsTracker.track(
                    "participation_click",
                    pageId,
                    ObjectInfo().putObjectId(mTopicId)
                )
                startActivity(CommentCommunityTopicActivity.createIntent(context, topicTitle, mTopicId, isAward))
            }
            R.id.ll_partake_award -> {
                val params = JSONObject().apply { put("topic_id", mTopicId) }.toJSONString()
                startActivity(RNRouterActivity.createIntent(context, "for_prize", params))
            }
            else -> {
            }
        }
    }

    override fun shareSnapShotToTimeLine() {
        // Without a snapshot file this call does nothing.
        if (snapshotFile != null) {
            val entity =
                SnapshotEntity().apply {
                    title = topicBean?.title
                    description = topicBean?.content
                    imgUrl = topicBean?.coverImageUrl
                    miniProgramUrl = buildMiniProgramUrl()
                }
            startActivityForResult(SnapshotActivity.createIntent(context, entity, 1003), 2001)
        }
    }

    override fun getTopicId(): String {
        return mTopicId
    }

    private fun loadTopicDetail() {
        // A blank id skips the request entirely, so the page stays without data and tracking stays
        // forbidden.
        if (!getTopicId().isNullOrBlank()) {
            presenter.requestDetail(object : RemoteCallback.ResultCallback<CommunityTopicDetailEntity, Error>() {
                override fun onRemoteResultFail(error: Error?) {
                    ToastUtils3.showToast(error?.message)
                }

                override fun onRemoteResultSuccess(data: CommunityTopicDetailEntity?) {
                    setPageTitle(data?.topic?.title)
                    // Page tracking starts only after the detail arrives and is re-enabled here;
                    // initViews turned it off with forbidTrack.
                    pageBegin()
                    allowTrack()
                    bindTopic(data?.topic)
                }
            })
        }
    }

    private fun buildMiniProgramUrl(): String {
        // The id and user id go into the scene parameter, so their '=' and '&' are sent
        // percent-encoded (%3D, %26) and stay inside one value; the later '&page' is a real
        // separator.
        var url = "http://qr.homeportal.example/wx/generate/qr-code?scene=id%3D" + mTopicId
        if (UserSession.isLogin()) {
            val userId = UserSession.getUserId()
            // The user id is added only for a logged-in user whose id is non-empty.
            if (!TextUtils.isEmpty(userId)) {
                url += "%26userid%3D" + userId
            }
        }
        url += "&page=pages/content/HtDetails/HtDetails&width=74"
        return url
    }

    private fun setLightStatusBar(isLightStatus: Boolean) {
        // Light status bar icons need API 23 and above; on older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && window != null) {
            if (isLightStatus) {
                // Each branch replaces all the flags at once; the light bar leaves out
                // LAYOUT_STABLE.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    private fun bindTopic(topic: TopicItemBean?) {
        isAward = topic != null && topic.isAward == 1
        val tips = topic?.awardTips
        // The award row shows only when isAward is 1 and the tip text is non-blank; otherwise both
        // award views are hidden, so a topic reloaded without an award clears them.
        if (isAward && !tips.isNullOrBlank()) {
            topic?.awardTips?.also { tip ->
                ll_partake_award.visibility = View.VISIBLE
                val spannable = SpannableStringBuilder(topic.awardTips)
                // The underline runs from 0 to the tip's length, so the whole tip is underlined.
                spannable.setSpan(UnderlineSpan(), 0, tip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_goto_award.text = spannable
                tv_win_award.visibility = View.VISIBLE
            }
        } else {
            ll_partake_award.visibility = View.GONE
            tv_win_award.visibility = View.GONE
        }

        if (topic != null && topic.isPk == 1) {
            val params = hashMapOf(
                "hasPK" to topic.isHasPK,
                "title" to getString(if (topic.isAward == 1) R.string.login_tips_2 else R.string.login_tips),
                "topic_id" to topic.id,
                "pk" to topic.pk,
                "pk_question" to topic.pkQuestion,
                "positive_count" to topic.positiveCount.toInt(),
                "positive_name" to topic.positiveName,
                "negative_count" to topic.negativeCount.toInt(),
                "negative_name" to topic.negativeName
            )

            // Empty or null option names are skipped, so pkOptionNames may hold just its first
            // entry.
            topic.positiveName?.takeIf { it.isNotEmpty() }?.apply {
                pkOptionNames.add(topic.positiveName)
            }
            topic.negativeName?.takeIf { it.isNotEmpty() }?.apply {
                pkOptionNames.add(topic.negativeName)
            }
            // The PK fragment is added, not replaced, so each successful detail load that reaches
            // here adds another fragment to the container.
            supportFragmentManager.beginTransaction().apply {
                val fragment = PkFragment.Builder("TopicPK")
                    .apply { putParams(org.json.JSONObject(params)) }
                    .build()
                fragment.pageHelper = rnPageHelper
                add(R.id.fragment_container, fragment)
            }.commit()
        }
        topicBean = topic
        shareEntity = topic?.share
        topicTitle = topic?.title
        iv_headbg.setImageUrl(topic?.backgroundUrl)
        subtitle_tv.text = topic?.title
        // Only the first content item's text is shown; a null or empty list gives null to
        // fromHtml.
        val descText = HtmlUtils.fromHtml(topic?.contentList?.getOrNull(0)?.text, StyleTagHandler())
        val spanBuilder = SpannableStringBuilder(descText)
        ClickableSpanUtils.setSpanClickListener(spanBuilder, object : ClickableSpanUtils.OnSpanClickListener {
            override fun onSpanClick(url: String?) {
                LinkOpener.open(context, url)
            }
        })
        text_content.text = spanBuilder
        text_content.movementMethod = LinkMovementMethod.getInstance()
        val imgWidth = DensityUtils.dp2px(context, 15f)
        // Negative on purpose: -5dp as a right margin pulls the next avatar over this one.
        val margin = DensityUtils.dp2px(context, -5f)
        // The last index is taken from this count, which is null when there is no list.
        val size = topic?.commentUserListBeans?.size
        topic?.commentUserListBeans?.forEachIndexed { index, user ->
            val imgView = LayoutInflater.from(context)
                .inflate(R.layout.item_community_hot_avatar, null) as JiaSimpleDraweeView
            imgView.setImageUrl(user.photo_url)
            val params = LinearLayout.LayoutParams(imgWidth, imgWidth)
            // Every avatar but the last gets a negative right margin so neighbours overlap; when
            // size is null every avatar gets it, though forEachIndexed only runs when the list is
            // non-null.
            if (size == null || size - 1 != index) {
                params.setMargins(0, 0, margin, 0)
            }
            // Avatars are added without first clearing the layout, so each call adds more.
            layout_user_imgs.addView(imgView, index, params)
        }
        tv_interact_count.text = ("${topic?.interactCount}人参与")
        title_tv.text = topic?.title
    }

    /**
     * Declared after bindTopic but set up when the activity is constructed, so it is never null
     * when bindTopic adds to it; it always starts with one entry before the PK option names.
     */
    private var pkOptionNames = arrayListOf("中立党")
}
