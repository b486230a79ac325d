package com.selsavex.zixun.ui.cases

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.share.ShareBean
import com.selsavex.zixun.CaseEvent
import com.selsavex.zixun.CaseDetailContract
import com.selsavex.zixun.CaseDetailPresenter
import com.selsavex.zixun.CircleCropOptions
import com.selsavex.zixun.CommentBean
import com.selsavex.zixun.CommentPresenter
import com.selsavex.zixun.CommentView
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ImageViewTintCompat
import com.selsavex.zixun.R
import com.selsavex.zixun.ReservationEvent2
import me.panpf.sketch.state.DrawableStateImage
import com.selsavex.zixun.Router
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.putCategory
import com.selsavex.zixun.putName
import com.selsavex.zixun.putTitle
import com.selsavex.zixun.model.cases.LeaveMessageEntity
import com.selsavex.zixun.model.cases.NCaseDetailBean
import com.selsavex.zixun.source.comment.provider.ReviewSearchProvider
import com.selsavex.zixun.ui.cases.fragment.NCaseDetailFragment
import com.selsavex.zixun.ui.comment.CommentListFragment
import com.selsavex.zixun.ui.comment.InputFragment
import com.selsavex.zixun.ui.component.CollectView
import com.selsavex.zixun.ui.component.CommentBtn
import com.selsavex.zixun.ui.component.VoteBtn
import com.selsavex.zixun.ui.dialog.NReservationDialogFragment
import com.selsavex.zixun.ui.dialog.ReservationCPCSuccessFragment
import com.selsavex.zixun.ui.dialog.ReservationDesignerNewDialogFragment
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.segment.analytics.ObjectInfo
import me.panpf.sketch.SketchImageView

class NCaseDetailActivity : BaseShareActivity<CaseDetailPresenter>(), CaseDetailContract {

    /**
     * Yields null both when the extra is absent and when it is not a JSON object, because the
     * parse and the cast share one catch.
     */
    internal val mOpenJson: JSONObject? by lazy {
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Empty when there are no open parameters or they lack root_id.
     */
    internal val mSpecialId: String by lazy {
        mOpenJson?.getString("root_id")?: ""
    }

    internal var coverUrl = ""

    private val mCountBgResId: Int by lazy(NCaseDetailActivityMCountBgResIdClosure2)

    /**
     * Seeded with mCaseId at first access, so it must not be read before initViews has set
     * mCaseId; reading it earlier would make the first page case 0.
     */
    internal val mCaseIdList: MutableList<Long> by lazy { mutableListOf(mCaseId) }

    private val mCaseBeanList: MutableList<NCaseDetailBean> by lazy(NCaseDetailActivityMCaseBeanListClosure2)

    var mCaseId = 0L

    private var lastClickTime: Long = 0
    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        //预约预约后弹窗接收到事件回调
        if (event is ReservationEvent2) {
            showDialog(ReservationCPCSuccessFragment.newInstance(event.data))
        }
    }

    /**
     * 复制链接
     */
    override fun copyLink() {
        super.copyLink()
        tracker.track("share_item_click", pageId,
                ObjectInfo().putObjectId(objectId).apply { putName("复制链接") })
    }

    /**
     * 分享到微信
     */
    override fun shareToWechat() {
        super.shareToWechat()
        tracker.track("share_item_click", pageId,
                ObjectInfo().putObjectId(objectId).apply { putName("微信") })
    }

    /**
     * 分享到朋友圈
     */
    override fun shareToMoment() {
        super.shareToMoment()
        tracker.track("share_item_click", pageId,
                ObjectInfo().putObjectId(objectId).apply { putName("朋友圈") })
    }

    override fun shareToQQ() {
        super.shareToQQ()
        tracker.track("share_item_click", pageId,
                ObjectInfo().putObjectId(objectId).apply { putName("QQ") })
    }

    override fun shareToQQZone() {
        super.shareToQQZone()
        tracker.track("share_item_click", pageId,
                ObjectInfo().putObjectId(objectId).apply { putName("QQ空间") })
    }

    override fun shareToWeibo() {
        super.shareToWeibo()
        tracker.track("share_item_click", pageId,
                ObjectInfo().putObjectId(objectId).apply { putName("新浪微博") })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val activityName: String? = NCaseDetailActivity::class.java.name
        ActivityInfo.startTraceActivity(activityName)
        super.onCreate(savedInstanceState)
        // The enter transition is held until content is ready; something outside this method has
        // to call startPostponedEnterTransition, or the screen stays hidden.
        postponeEnterTransition()
        ActivityInfo.endTraceActivity(activityName)
    }

    override fun getPageId(): String = "page_design_case_detail_v2"

    /**
     * Empty until the current case's bean is loaded; createObjectInfo then leaves the object id
     * out.
     */
    override fun getObjectId(): String = findCaseBean(mCaseId)?.id.orEmpty()

    override fun getObjectType(): String = 24.toString()

    override fun getPageTitle(): String = findCaseBean(mCaseId)?.title.orEmpty()

    override fun getScheme(): String {
        return DataManage.readAppIndex()
    }

    override fun getContentViewLayoutId(): Int = com.quavavo.o2o.R.layout.activity_ncase_detail

    override fun initStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, com.quavavo.o2o.R.color.white))
        setStatusBarDark(true)
    }

    override fun initViews() {
        forbidTrack()
        // The intent extra is read as an Int and widened to Long; a case id from open_params_key,
        // read next, takes precedence over it.
        mCaseId = intent.getIntExtra("caseId", 0).toLong()
        if (intent.getStringExtra("coverUrl") != null && !TextUtils.isEmpty(intent.getStringExtra("coverUrl") as String)) {
            coverUrl = intent.getStringExtra("coverUrl") as String
        }
        // A non-blank id from the open parameters overrides the caseId extra; toLong throws
        // NumberFormatException if that string is not a whole number.
        val caseIdStr = mOpenJson?.getString( "id") ?: ""
        if (!caseIdStr.isNullOrBlank()) {
            val temp = caseIdStr.toLong()
            mCaseId = temp
        }

        configPortraitImage()

        initViewPager()

        // Bottom actions stay disabled until updateBottomBar receives a non-null bean, so clicks
        // before the case data has loaded cannot act on a missing bean.
        setActionsEnabled(false)
        bindClickListeners()
        // Created last, after the pager and listeners exist, so presenter callbacks that touch
        // these views find them set up.
        presenter = CaseDetailPresenter(this)
    }

    internal var mCurrentPosition = 0

    /**
     * 组装页面埋点信息，只放入非空的字段
     */
    internal fun createObjectInfo(): ObjectInfo {
        // Each field is added only when non-blank, so tracking never records empty id, type, title
        // or category values.
        val info = ObjectInfo()
        if (!objectId.isNullOrBlank()) {
            info.putObjectId(objectId)
        }
        if (!objectType.isNullOrBlank()) {
            info.putEntity(objectType)
        }
        if (!pageTitle.isNullOrBlank()) {
            info.putTitle(pageTitle)
        }
        if (!scheme.isNullOrBlank()) {
            info.putCategory(scheme)
        }
        return info
    }

    internal fun showDesignerDialog(caseBean: NCaseDetailBean?, isFromVerify: Boolean, isServer:Boolean = false) {
        val designer = caseBean?.designer
        val source = "app://${packageName}/${pageId}"
        val portrait = designer?.photo
        val accountName = designer?.accountName
        val designerId = designer?.userId ?: ""
        val designerSourceStr = designer?.sourceStr ?: ""
        val designerCity = designer?.cityStr
        val designFeeStr = designer?.designFeeStr
        val dialog=ReservationDesignerNewDialogFragment
            .newInstance(portrait, accountName, source, designerId, designerSourceStr, designerCity, designFeeStr)
        dialog.setPageTrack(pageId,createObjectInfo(),isFromVerify)
        dialog.setServiceMode(isServer)
        showDialog(dialog)
    }

    private fun requestDesignerInfo(caseBean: NCaseDetailBean?, isFromVerify: Boolean) {
        val designerId = caseBean?.designer?.userId ?: ""
        presenter.loadDesignerInfo(designerId, DesignerVerifyCallback(this, caseBean, isFromVerify))
    }

    /**
     * 更新底部栏信息：数据绑定＋视图更新
     */
    fun updateBottomBar(caseBean: NCaseDetailBean?) {
        // A missing bean shows a comment count of 0.
        findViewById<CommentBtn>(R.id.new_comment_btn)?.setDataWithBackground(caseBean?.commentCount ?: 0, mCountBgResId)

        //点赞按钮
        findViewById<VoteBtn>(R.id.new_zan_btn)?.apply {
            noCountText = ""
        }
        findViewById<VoteBtn>(R.id.new_zan_btn)?.apply {
            setCanCancel(false)
        }
        /**
         * 绑定并更新
         */
        findViewById<VoteBtn>(R.id.new_zan_btn)?.setData(caseBean?.id.toString(), 24)
        updateVoteView(caseBean, findViewById(R.id.new_zan_btn))
        //收藏的商品
        findViewById<CollectView>(R.id.new_collect_btn)?.setEntity(caseBean?.id.toString(), 24)
        updateCollectView(caseBean, findViewById(R.id.new_collect_btn))
        //收藏状态
        findViewById<CollectView>(R.id.new_collect_btn)?.setCollectState(caseBean?.isCollected ?: false)

        //前置交互
        caseBean?.also { setActionsEnabled(true) }

    }

    fun setActionsEnabled(boolean: Boolean) {
        findViewById<TextView>(R.id.tvComment).isEnabled = boolean
        findViewById<CommentBtn>(R.id.new_comment_btn).isEnabled = boolean
        findViewById<ImageView>(R.id.share_btn).isEnabled = boolean
        findViewById<VoteBtn>(R.id.new_zan_btn).isEnabled = boolean
        findViewById<CollectView>(R.id.new_collect_btn).isEnabled = boolean
    }

    private fun initViewPager() {
        val viewPager = findViewById<ViewPager2>(R.id.viewPager2)
        viewPager.adapter = CaseDetailPagerAdapter(this@NCaseDetailActivity)
        // One page on each side is kept alive, so neighbouring cases can load before they are
        // swiped to.
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                println("案例详情 onPageScrolled position=${position}, positionOffset=${positionOffset}, positionOffsetPixels=${positionOffsetPixels}")
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                println("案例详情 onPageSelected position=${position}")
                // Actions are disabled on every page change and turned back on by updateBottomBar
                // only if the newly selected case's bean has already loaded.
                setActionsEnabled(false)

                // mCaseId must follow the visible page, because every click handler resolves its
                // bean through findCaseBean(mCaseId).
                mCaseId = mCaseIdList[position]
                // The event carries the newly selected id so listeners can react to the page that
                // is now shown.
                EventBus2.getDefault().post(CaseEvent(mCaseId))
                updateBottomBar(findCaseBean(mCaseId))
                mCurrentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                println("案例详情 onPageScrollStateChanged state=${state}")
            }
        })
    }

    private fun bindClickListeners() {
        findViewById<ConstraintLayout>(R.id.cl_back).setOnClickListener { view ->
            MethodInfo.onClickEventEnter(view, NCaseDetailActivity::class.java)
            finishAfterTransition()
            MethodInfo.onClickEventEnd()
        }
        val commentClick = View.OnClickListener { view ->
            MethodInfo.onClickEventEnter(view, NCaseDetailActivity::class.java)
            tracker.track("comment_click", pageId, createObjectInfo())
            val caseBean = findCaseBean(mCaseId)
            // With no bean, or zero comments, the input box opens directly instead of an empty
            // list.
            if (caseBean == null || caseBean.commentCount <= 0) {
                showCommentInput(caseBean)
            } else {
                showCommentList(caseBean)
            }
            MethodInfo.onClickEventEnd()
        }
        findViewById<TextView>(R.id.tvComment).setOnClickListener(commentClick)
        findViewById<CommentBtn>(R.id.new_comment_btn).setOnClickListener(commentClick)
        val shareClick = View.OnClickListener { view ->
            MethodInfo.onClickEventEnter(view, NCaseDetailActivity::class.java)
            tracker.track("share_show_click", pageId, createObjectInfo())
            val caseBean = findCaseBean(mCaseId)
            caseBean?.apply {
                share?.apply {
                    val shareBean = ShareBean().apply {
                        title = shareTitle
                        imageUrl = shareImgUrl
                        target = shareDesc
                        url = shareLink
                    }
                    // Nothing is shared when the bean or its share data is missing; the share
                    // event above is still tracked.
                    doShare(shareBean, 1002, true)
                }
            }
            MethodInfo.onClickEventEnd()
        }
        findViewById<ImageView>(R.id.share_btn).setOnClickListener(shareClick)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener(shareClick)
        findViewById<ImageView>(R.id.iv_share_wechat).setOnClickListener { view ->
            MethodInfo.onClickEventEnter(view, NCaseDetailActivity::class.java)
            findCaseBean(mCaseId)?.apply {
                share?.apply {
                    val shareBean = ShareBean().apply {
                        title = shareTitle
                        imageUrl = shareImgUrl
                        target = shareDesc
                        url = shareLink
                    }
                    // The bean is handed over before shareToWechat so the base share action uses
                    // this case's content; the override then tracks the click.
                    shareWithBean(shareBean)
                    shareToWechat()
                }
            }
            MethodInfo.onClickEventEnd()
        }
        findViewById<ImageView>(R.id.iv_share_moment).setOnClickListener { view ->
            MethodInfo.onClickEventEnter(view, NCaseDetailActivity::class.java)
            findCaseBean(mCaseId)?.apply {
                share?.apply {
                    val shareBean = ShareBean().apply {
                        title = shareTitle
                        imageUrl = shareImgUrl
                        target = shareDesc
                        url = shareLink
                    }
                    shareWithBean(shareBean)
                    shareToMoment()
                }
            }
            MethodInfo.onClickEventEnd()
        }

        findViewById<VoteBtn>(R.id.new_zan_btn)?.setVoteChangeListener(object : VoteBtn.VoteChangeListener {
            override fun onVoteChanged(oldCount: Int, newCount: Int) {
                val caseBean = findCaseBean(mCaseId)
                // The favorite event is tracked only for a logged-in user on a bean not yet voted,
                // so a repeated callback for the same bean is not counted twice.
                if (DataManage.isLoggedIn() && caseBean?.isVote == false) {
                    tracker.track("favorite_click", pageId, createObjectInfo())
                }
                // Any vote change marks the bean as voted, because the button is set not to allow
                // cancelling in updateBottomBar.
                caseBean?.voteCount = newCount
                caseBean?.isVote = true
                updateVoteView(caseBean, findViewById<VoteBtn>(R.id.new_zan_btn))
            }
        })
        findViewById<CollectView>(R.id.new_collect_btn)?.setOnClickCallbackListener(object : CollectView.CollectClickListener {
            override fun onCollectClick() {

                val caseBean = findCaseBean(mCaseId)
                if (DataManage.isLoggedIn() && caseBean?.isCollected == false) {
                    tracker.track("collect_click", pageId, createObjectInfo())
                }
            }
        })
        findViewById<CollectView>(R.id.new_collect_btn)?.setOnCollectedStateListener(object : CollectView.CollectStateListener {
            override fun onCollected() {
                val caseBean = findCaseBean(mCaseId)
                // With no bean, the elvis assignment does nothing, since the safe-call assignment
                // on a null bean is skipped.
                caseBean?.collectCount = caseBean?.collectCount?.plus(1) ?: 0
                caseBean?.isCollected = true
                updateCollectView(caseBean, findViewById<CollectView>(R.id.new_collect_btn))


            }

            override fun onUncollected() {
                val caseBean = findCaseBean(mCaseId)
                // The count is not clamped, so an uncollect at zero stores -1; updateCollectView
                // then shows blank because it only shows positive counts.
                caseBean?.collectCount = caseBean?.collectCount?.minus(1) ?: 0
                caseBean?.isCollected = false
                updateCollectView(caseBean, findViewById<CollectView>(R.id.new_collect_btn))

            }
        })

        findViewById<SketchImageView>(R.id.sivDPortrait).setOnClickListener { view ->
            MethodInfo.onClickEventEnter(view, NCaseDetailActivity::class.java)
            val caseBean = findCaseBean(mCaseId)
            Router.openUrl(this, caseBean?.designer?.linkUrl)
            MethodInfo.onClickEventEnd()
        }
        findViewById<TextView>(R.id.tvDName).setOnClickListener { view ->
            MethodInfo.onClickEventEnter(view, NCaseDetailActivity::class.java)
            val caseBean = findCaseBean(mCaseId)
            Router.openUrl(this, caseBean?.designer?.linkUrl)
            MethodInfo.onClickEventEnd()
        }
        findViewById<TextView>(R.id.tvDAppoint).setOnClickListener { view ->
            MethodInfo.onClickEventEnter(view, NCaseDetailActivity::class.java)
            reserveDesigner(true)
            MethodInfo.onClickEventEnd()
        }
    }

    override fun onShareImageCreated(imagePath: String?) {
        val caseBean = findCaseBean(mCaseId)
        val shareBean = ShareBean()
        shareBean.title = caseBean?.share?.shareTitle
        shareBean.target = caseBean?.share?.shareDesc
        shareBean.diskPath = imagePath
        shareImage(shareBean)
    }

    fun insertCaseBean(caseId: Long, caseBean: NCaseDetailBean) {
        // Returns without inserting when the id is not in the pager's id list or this exact bean
        // is already stored, so each page's bean is inserted once at most.
        val indexA = mCaseIdList.indexOf(caseId)
        if (indexA == -1 || mCaseBeanList.contains(caseBean)) {
            return
        }
        val size = mCaseBeanList.size
        // The bean list can be shorter than the id list while pages are still loading, so an index
        // past its end falls back to appending; only an index within range keeps bean order
        // aligned with page order.
        if (indexA < 0 || size <= indexA) {
            mCaseBeanList.add(caseBean)
        } else {
            mCaseBeanList.add(indexA, caseBean)
        }
    }

    fun addCaseId(caseId: Long) {
        // Duplicates are skipped because the pager adapter uses these ids as stable item ids; two
        // equal ids would make FragmentStateAdapter treat two pages as the same item.
        if (!mCaseIdList.contains(caseId)) {
            mCaseIdList.add(caseId)
        }
    }

    fun reserveDesigner(isFromVerify: Boolean=false) {
        //1.5秒内重复点击不处理
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            lastClickTime = System.currentTimeMillis()
            return
        }
        lastClickTime = System.currentTimeMillis()
        val caseBean = findCaseBean(mCaseId)
        tracker.track("reservation_click", pageId, ObjectInfo().putObjectId(caseBean?.designerId).apply {
            putName(caseBean?.designer?.accountName)
            putCategory("B")
        })
        // Designers from these two sources first have their info fetched through the presenter,
        // and DesignerVerifyCallback handles the result; everyone else gets the reservation dialog
        // at once.
        if ("酷家乐" == caseBean?.designer?.sourceStr || "最美-找设计" == caseBean?.designer?.sourceStr) {
            requestDesignerInfo(caseBean, isFromVerify)
        } else {
            // Without a loaded bean nothing is shown, although the click is still tracked above.
            caseBean?.also {
                var source = String.format("app://%s/%s", packageName, pageId)
                val fragment = NReservationDialogFragment.newInstanceForDesigner(caseBean.designer?.portrait,
                    caseBean.designer?.accountName, caseBean.designer?.sourceStr, caseBean.designerId, source)
                fragment.setPageInfo(pageId, createObjectInfo())
                showDialog(fragment)
            }
        }
    }

    /**
     * Lookup is by id rather than by position, because beans arrive in load order and
     * insertCaseBean may append them, so their position need not match the pager position.
     */
    fun findCaseBean(caseId: Long): NCaseDetailBean? {
        if (!mCaseBeanList.isNullOrEmpty()) {
            for (caseBean in mCaseBeanList) {
                // Bean ids are strings while page ids are Long, so the Long is turned into its
                // decimal text before comparing; a bean whose id has leading zeros or spaces never
                // matches.
                if (caseBean.id == caseId.toString()) {
                    println("getCaseBean break mCaseBeanList.size=${mCaseBeanList.size}")
                    return caseBean
                }
                println("getCaseBean break，还继续吗？")
            }
        }
        return null
    }

    /**
     * 收藏更新
     */
    internal fun updateCollectView(caseBean: NCaseDetailBean?, collectView: CollectView?) {
        val collectCount = caseBean?.collectCount ?: 0
        // Zero or negative counts show as blank text instead of a number.
        collectView?.setText(if (collectCount > 0) collectCount.toString() else "")
    }

    internal fun updateVoteView(caseBean: NCaseDetailBean?, voteBtn: VoteBtn?) {
        val voteCount = caseBean?.voteCount ?: 0
        voteBtn?.setState(voteCount, caseBean?.isVote ?: false)
    }

    internal fun updateCommentCount(commentBtn: CommentBtn?, caseBean: NCaseDetailBean?) {
        commentBtn?.setDataWithBackground(caseBean?.commentCount ?: 0, mCountBgResId)
    }

    fun setBackIconTint(requiredInvoke: Boolean) {
        val black = ColorStateList.valueOf(ContextCompat.getColor(this, com.quavavo.o2o.R.color.black))
        ImageViewTintCompat.setImageTintList(findViewById<ImageView>(R.id.iv_back), black)
    }

    private fun configPortraitImage() {
        findViewById<SketchImageView>(R.id.sivDPortrait).options.setErrorImage(DrawableStateImage(com.quavavo.o2o.R.drawable.ic_account_circle_black_29dp))
        findViewById<SketchImageView>(R.id.sivDPortrait).options.setProcessor(CircleCropOptions())
    }

    fun setDesignerVisible(visible: Boolean) {
        val value = if (visible) View.VISIBLE else View.GONE
        findViewById<SketchImageView>(R.id.sivDPortrait).setVisibility(value)
        findViewById<TextView>(R.id.tvDName).setVisibility(value)
        findViewById<TextView>(R.id.tvDAppoint).setVisibility(value)
        findViewById<ImageView>(R.id.iv_share_wechat).setVisibility(value)
        findViewById<ImageView>(R.id.iv_share_moment).setVisibility(value)

    }

    fun bindDesigner(designerPortrait: String?, designerName: String?) {
        // A blank portrait hides the view and still sets the default icon, so a recycled view
        // never keeps showing the previous designer.
        if (designerPortrait == null || designerPortrait.isBlank()) {
            findViewById<SketchImageView>(R.id.sivDPortrait).visibility=View.GONE
            findViewById<SketchImageView>(R.id.sivDPortrait).displayResourceImage(com.quavavo.o2o.R.drawable.ic_account_circle_black_29dp)
        } else {
            findViewById<SketchImageView>(R.id.sivDPortrait).visibility=View.VISIBLE
            findViewById<SketchImageView>(R.id.sivDPortrait).displayImage(designerPortrait)
        }
        if (designerName == null || designerName.isBlank()) {
            findViewById<TextView>(R.id.tvDName).visibility= View.GONE
            findViewById<TextView>(R.id.tvDName).setText("")
        } else {
            findViewById<TextView>(R.id.tvDName).visibility= View.VISIBLE
            findViewById<TextView>(R.id.tvDName).text = designerName
        }
    }

    private fun setStatusBarDark(dark: Boolean) {
        // The light status bar flag exists from API 23 only; on older versions the bar is left as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                // Assigning rather than OR-ing replaces every other system UI flag on the decor
                // view.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    internal fun showCommentInput(caseBean: NCaseDetailBean?) {
        if (DataManage.isLoggedIn()) {
            // The listener keeps the bean captured at open time, so a comment sent after swiping
            // to another page still increments the count of the case it was written on.
            val provider = ReviewSearchProvider(4, caseBean?.title)
            provider.addListener(object : CommentView<LeaveMessageEntity> {
                override fun onCommentAdded(comment: CommentBean<LeaveMessageEntity>?, refId: String?) {
                    if (caseBean != null && comment != null) {
                        caseBean.commentCount = caseBean.commentCount + 1
                        updateCommentCount(findViewById<CommentBtn>(R.id.new_comment_btn), caseBean)
                    }
                }
            })
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(InputFragment.newInstance<LeaveMessageEntity>(null, caseBean?.id.toString(), provider), null)
            transaction.commit()
        } else {
            goToLogin()
        }
    }

    @Suppress("DEPRECATION")
    internal fun showCommentList(caseBean: NCaseDetailBean?) {
        // The callback writes the reported total back into the bean, keeping the bottom button in
        // step with additions and removals made in the list.
        val dialog = CommentListFragment.newInstance<CommentBean<*>>(caseBean?.id.toString(), object : CommentListFragment.CommentsCallback<CommentBean<*>> {
            override fun onCommentsChanged(comments: List<CommentBean<*>>, count: Int) {
                if (caseBean != null) {
                    caseBean.commentCount = count
                    updateCommentCount(findViewById<CommentBtn>(R.id.new_comment_btn), caseBean)
                }
            }
        }, ReviewSearchProvider(4, caseBean?.title) as CommentPresenter<CommentBean<*>>)
        dialog.ownerMode = true
        @Suppress("DEPRECATION")
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Called after ids or beans change, so the pager can add pages; stable ids keep existing
     * fragments.
     */
    fun notifyCasesChanged() = findViewById<ViewPager2>(R.id.viewPager2).adapter?.notifyDataSetChanged()

    inner class CaseDetailPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        // FragmentStateAdapter calls this to decide whether a saved fragment still belongs to a
        // live item, so it must agree with getItemId, which returns the same ids.
        override fun containsItem(itemId: Long): Boolean {
            return mCaseIdList.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            println("mCaseIdList[position] = ${mCaseIdList[position]}")
            return NCaseDetailFragment.newInstance(mCaseIdList[position], mSpecialId, coverUrl)
        }

        // The case id itself is the stable item id, so the pager can keep fragment state across
        // notifyCasesChanged as long as each id stays unique in mCaseIdList.
        override fun getItemId(position: Int): Long {
            return mCaseIdList[position]
        }

        override fun getItemCount(): Int = mCaseIdList.size
    }

    companion object {
        fun createIntent(context: Context, caseId: Int): Intent {
            val intent = Intent(context, NCaseDetailActivity::class.java)
            intent.putExtra("caseId", caseId)
            return intent
        }

        /** Same as [createIntent]; the "my comments" list opens a case with it. */
        fun newIntent(context: Context, caseId: Int): Intent = createIntent(context, caseId)
    }

}
