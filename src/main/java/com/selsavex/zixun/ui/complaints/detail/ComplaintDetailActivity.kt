package com.selsavex.zixun.ui.complaints.detail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.bonree.sdk.agent.engine.external.Retrofit2Instrumentation
import com.selsavex.share.ShareBean
import com.selsavex.share.core.JiaShareResponse
import com.selsavex.zixun.SimpleAnimatorListener
import com.selsavex.zixun.ApiClient
import com.selsavex.zixun.ComplaintAppraisePresenter
import com.selsavex.zixun.ComplaintAppraiseView
import com.selsavex.zixun.ComplaintPostedEvent
import com.selsavex.zixun.CommentRefreshEvent
import com.selsavex.zixun.AppBarScrollEvent as ListScrollEvent
import com.selsavex.zixun.ArticleCommentFragment
import com.selsavex.zixun.ComplaintTipDialog
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.StatusBarUtil
import com.selsavex.zixun.CommonDialog
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.ToastUtils3 as ToastUtils
import com.selsavex.zixun.WebLinkOpener
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.JsonUtils as ClickUtils
import com.selsavex.zixun.ui.complaints.activity.EditComplaintActivity
import com.selsavex.zixun.ui.component.CommentBtn
import com.selsavex.zixun.ui.component.ComplaintVoteBtn
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.selsavex.zixun.fragment.CommentFragment
import com.selsavex.zixun.model.CommentItemEntity
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.complaint.Complaint
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity
import com.selsavex.zixun.model.complaint.ComplaintCommentListEntity
import com.selsavex.zixun.model.complaint.ComplaintDetailBean
import com.selsavex.zixun.model.complaint.ComplaintDetailEntity
import com.segment.analytics.ObjectInfo
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import com.quavavo.o2o.R

@Instrumented
class ComplaintDetailActivity : BaseShareActivity<ComplaintAppraisePresenter>(),
    ComplaintAppraiseView, CommentFragment.ResultListener {

    companion object factory {
        fun createIntent(context: Context, id: String, type: String): Intent {
            return Intent(context, ComplaintDetailActivity::class.java).apply {
                putExtra("id", id)
                putExtra("type", type)
            }
        }
    }

    /**
     * A missing or unparsable open_params_key yields null, and the id and type then fall back to
     * "".
     */
    private val openJsonLazy = lazy {
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (_: Exception) {
            null
        }
    }

    private val openJson: JSONObject? get() = openJsonLazy.value

    /**
     * The intent extra wins over the JSON value. The keys match those written by createIntent.
     */
    private val idLazy = lazy { intent.getStringExtra("id") ?: openJson?.getString("id") ?: "" }
    private val id: String get() = idLazy.value
    private val typeLazy = lazy { intent.getStringExtra("type") ?: openJson?.getString("type") ?: "" }
    private val type: String get() = typeLazy.value

    private var page = 1
    private val pageSize = 10
    private var complaintType = 1
    private lateinit var adapter: ComplaintDetailAdapter
    private var complaint: Complaint? = null
    private var lastClickTime = 0L
    private var lastTapTime = 0L
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null
    private var praiseStartX = 0
    private var praiseStartY = 0
    private var praiseOffset = 0
    private var commentId = 0
    private var images: List<ImageEntity>? = null
    private var content: String? = null
    private var isFinished = false
    private var userType = 0
    private var clickedPosition = 0
    private var shareEntity: ShareEntity? = null
    private var lastItemIndex = 0
    private var shouldScrollToNew = false
    private var loadMoreSet = false

    private val viewCache = HashMap<Int, View>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedViewById(id: Int): T? {
        val cached = viewCache[id]
        if (cached != null) return cached as T
        val view = findViewById<T>(id) ?: return null
        viewCache[id] = view
        return view
    }

    override fun initStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this)
    }

    override fun dealRxBusEvent(o: Any?) {
        if (o is ComplaintPostedEvent) {
            presenter.loadDetail()
        } else if (o is CommentRefreshEvent) {
            presenter.loadDetail()
        } else if (o is ListScrollEvent) {
            if (findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint) != null) {
                startShowAnimator()
                lastTapTime = System.currentTimeMillis()
                // 1秒内没有新的滚动事件时把按钮移回原位
                findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint)!!.postDelayed({
                    if (System.currentTimeMillis() - lastTapTime >= 1000) {
                        startHideAnimator()
                    }
                }, 1001L)
            }
        }
    }

    override fun initViews() {
        (findCachedViewById<View>(R.id.layout_title)!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DensityUtil.getStatusBarHeight(this@ComplaintDetailActivity)
        findCachedViewById<TextView>(R.id.tv_title)!!.setTextColor(ColorCompat.getColor(context, R.color.color_black))
        findCachedViewById<TextView>(R.id.tv_title)!!.text = when (type) {
            "1" -> "投诉详情"
            "2" -> "表扬详情"
            "3" -> "建议详情"
            else -> ""
        }
        val recycleView = findCachedViewById<RecyclerView>(R.id.recycle_view)!!
        recycleView.addOnScrollListener(ScrollEventListener())
        adapter = ComplaintDetailAdapter(ArrayList(), { viewId, item ->
            onCommentAction(viewId, item)
        })
        recycleView.adapter = adapter
        adapter.setOnItemChildClickListener { _, viewItem, position ->
            clickedPosition = position
            val data = adapter.getItem(position)
            when (viewItem.id) {
                R.id.tv_construction -> {
                    val info = ObjectInfo()
                    ViewUtils.setButtonText(info, data.buildInfo?.button_text)
                    tracker.track("view_user_site_click", getPageId(), info.putAction(data.buildInfo?.target_url))
                    WebLinkOpener.open(context, data.buildInfo?.target_url)
                }

                R.id.tv_more -> {
                    findCachedViewById<RecyclerView>(R.id.recycle_view)!!.scrollToPosition(getLastItemIndex())
                }

                R.id.tv_submit -> {
                    val info = data.cardInfo
                    if (info != null) {
                        when (info.process_status) {
                            // Status 2 opens the edit screen. Statuses 3 and 4 open the suggest
                            // dialog. Status 5 opens the appraise screen for type 1 and the
                            // suggest dialog otherwise.
                            2 -> startActivity(EditComplaintActivity.createIntent(this, data.complaint?.id, data.complaint?.type))
                            3, 4 -> onSuggestClick()
                            5 -> {
                                if (data.complaint?.type == 1) {
                                    // Request code 1001 is matched in onActivityResult, which
                                    // reloads the detail on RESULT_OK.
                                    startActivityForResult(ComplaintAppraiseActivity.createIntent(this, id, data.complaint?.shop_logo, data.complaint?.shop_name), 1001)
                                } else {
                                    onSuggestClick()
                                }
                            }
                        }
                    }
                }

                R.id.tv_show_all -> {
                    data.complaintComment?.hasClickShowAllSubComment = true
                    data.complaintComment?.showAllSubComment = true
                    adapter.notifyItemChanged(position)
                }

                R.id.tv_content, R.id.tv_reply -> {
                   data.complaintComment?.let {
                       replyComment(it, false)
                   }
                }


                R.id.tv_delete -> {
                    data.complaintComment?.let {
                        // A comment without an id sends 0 as complaint_comment_id.
                        commentId = it.id ?: 0
                        showDeleteCommentConfirm()
                    }
                }

                R.id.tv_solved -> {
                    if (isRapidClick()) return@setOnItemChildClickListener
                    setFinished(true)
                    presenter.submitAppraise()
                }

                R.id.tv_unsolved -> {
                    if (isRapidClick()) return@setOnItemChildClickListener
                    setFinished(false)
                    presenter.submitAppraise()
                }

                R.id.tv_pk_left_vote -> {
                    if (UserManager.isLoggedIn()) {
                        val userType = data.stand_user_type
                        // A stand_user_type of 1 or 2 means the user has already voted, so a
                        // second vote is refused.
                        if (userType == 1 || userType == 2) {
                            ToastUtils.show("你已经支持过啦，请捍卫自己的观点")
                        } else {
                            // The left button records user type 2, which onVoteUpdated counts in
                            // stand_shop_num.
                            setUserType(2)
                            presenter.vote()
                        }
                    } else {
                        startActivity(LoginByPhoneActivity.createIntent(this))
                    }
                }
                R.id.tv_pk_right_vote -> {
                    if (UserManager.isLoggedIn()) {
                        val userType = data.stand_user_type
                        if (userType == 1 || userType == 2) {
                            ToastUtils.show("你已经支持过啦，请捍卫自己的观点")
                        } else {
                            // The right button records user type 1, which onVoteUpdated counts in
                            // stand_user_num.
                            setUserType(1)
                            presenter.vote()
                        }
                    } else {
                        startActivity(LoginByPhoneActivity.createIntent(this))
                    }
                }
            }
        }
        initPraiseAnimation()
    }


    @OnClick(R.id.v_shadow, R.id.iv_praise_suggest_complaint, R.id.share_btn, R.id.new_comment_btn, R.id.iv_back, R.id.tv_comment)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.v_shadow, R.id.iv_praise_suggest_complaint -> {
                showSuggestionPanel()
            }
            R.id.new_comment_btn -> {
                // The first comment sits right after the detail rows.
                findCachedViewById<RecyclerView>(R.id.recycle_view)!!.scrollToPosition(lastItemIndex + 1)
            }
            R.id.share_btn -> {
                shareEntity?.let { s ->
                    val bean = ShareBean().apply {
                        title = s.shareTitle
                        imageUrl = s.shareImgUrl
                        description = s.shareDesc
                        url = s.shareLink
                    }
                    this@ComplaintDetailActivity.doShare(bean, 1002, true)
                }
            }
            R.id.tv_comment -> {
                onPraiseClick()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful appraisal, sent with request code 1001, reloads the detail.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            presenter.loadDetail()
        }
    }

    override fun getDetailParams(): HashMap<Any, Any> {
        return super<ComplaintAppraiseView>.getDetailParams().apply {
            put("id", id)
        }
    }

    override fun initData() {
        super.initData()
        presenter = ComplaintAppraisePresenter(this)
        presenter.loadDetail()
    }

    override fun getObjectId(): String = id

    override fun onShareSuccess(response: JiaShareResponse) {
        super.onShareSuccess(response)
        incrementShareCount()
    }

    override fun showError(error: Error) {
        showDialogFragment(ComplaintTipDialog.create(complaintType))
    }

    fun onWriteClick() {
        if (ClickUtils.isFastClick()) return
        if (!UserManager.isLoggedIn()) {
            goToLogin()
            return
        }
        val eventName = when (complaintType) {
            1 -> "write_my_praise_click"
            2 -> "write_my_suggestion_click"
            else -> "write_my_complain_click"
        }
        tracker?.track(eventName, getPageId(), null)
        // Writing a new entry closes the suggestion panel, because showSuggestionPanel toggles it.
        showSuggestionPanel()
        writeComplaint()
    }

    private fun writeComplaint() {
        presenter.writeComplaint()
    }

    private fun deleteComment() {
        presenter.deleteComment()
    }

    override fun showCheckResult(entity: ComplaintCheckEntity?) {
        if (!entity?.data?.shop_list.isNullOrEmpty()) {
            startActivity(EditComplaintActivity.createIntent(this, null, complaintType))
        } else {
            showDialogFragment(ComplaintTipDialog.create(complaintType))
        }
    }

    override fun onRefreshComments() {
        shouldScrollToNew = true
        page = 1
        presenter.loadComments()
    }

    override fun onVoteUpdated() {
        // clickedPosition is set by the item click that started the vote, so the row updated here
        // is the one that was tapped.
        val item = adapter.getItem(clickedPosition) ?: return
        val complaint = item.complaint ?: return
        item.stand_user_type = userType
        if (userType == 2) {
            complaint.stand_shop_num++
        } else if (userType == 1) {
            complaint.stand_user_num++
        }
        adapter.notifyItemChanged(clickedPosition)
    }

    override fun onPresenterLoaded() {
        super<ComplaintAppraiseView>.onPresenterLoaded()
    }

    override fun getCommentParams(): HashMap<Any, Any> {
        return super<ComplaintAppraiseView>.getCommentParams().apply {
            put("complaint_id", id)
            put("page", page)
            put("limit", pageSize)
        }
    }

    override fun getUserTypeParams(): HashMap<Any, Any> {
        return super<ComplaintAppraiseView>.getUserTypeParams().apply {
            put("id", id)
            put("user_type", userType)
        }
    }

    override fun onRetry() {
        presenter.loadDetail()
    }

    override fun onComplaintDetailLoaded(data: ComplaintDetailEntity.Data?) {
        if (data != null) {
            val complaintDetailAdapter = adapter
            complaintDetailAdapter.data.clear()
            // The bottom social bar is hidden when process_status is 1 or 2 and shown for any
            // other status, including a missing card_info.
            if (data.card_info?.process_status == 1) {
                findCachedViewById<ConstraintLayout>(R.id.cl_socialBar)!!.visibility = View.GONE
            } else if (data.card_info?.process_status == 2) {
                findCachedViewById<ConstraintLayout>(R.id.cl_socialBar)!!.visibility = View.GONE
            } else {
                findCachedViewById<ConstraintLayout>(R.id.cl_socialBar)!!.visibility = View.VISIBLE
            }
            complaint = data.complaint
            bindComplaint(data.complaint)
            val dataList = mutableListOf<ComplaintDetailBean>().apply {
                add(ComplaintDetailBean().apply {
                    type = 1
                    cardInfo = data.card_info
                    buildInfo = data.build_info
                    complaint = data.complaint
                    stand_user_type = data.stand_user_type
                    is_score = data.`is_score`
                })
                add(ComplaintDetailBean().apply {
                    type = 2
                    complaint = data.complaint
                })
                data.complaint_process_list?.forEachIndexed { index, process ->
                    add(ComplaintDetailBean().apply {
                        // Rows are typed as follows: 1 is the card, 2 is the body, 3 is a process
                        // of process_type 9, 4 is any other process, 5 is a comment and 6 is the
                        // empty-comments placeholder.
                        type = if (process.process_type == 9) {
                            3
                        } else {
                            4
                        }
                        // Only the final process entry is marked, so the adapter can treat the end
                        // of the timeline differently.
                        if (index == data.complaint_process_list!!.size - 1) {
                            lastComplaintProcess = true
                        }
                        complaintProcess = process
                        complaint = data.complaint
                    })
                }
            }
            // lastItemIndex is the index of the last detail row, so comments start at
            // lastItemIndex + 1. For example, a card, a body and 3 process rows give a size of 5,
            // so lastItemIndex is 4 and the first comment is at position 5.
            lastItemIndex = dataList.size - 1
            adapter.addData(dataList)
        }
        // Comments are requested even when data is null, so the comment list still loads after a
        // failed detail response.
        page = 1
        presenter.loadComments()
    }

    override fun getBaseParams(): HashMap<Any, Any> {
        return super<ComplaintAppraiseView>.getBaseParams()
    }

    override fun getFinishParams(): HashMap<Any, Any> {
        return super<ComplaintAppraiseView>.getFinishParams().apply {
            put("complaint_id", id)
            put("is_finish", isFinished)
        }
    }

    override fun onResult(
        entity: CommentItemEntity?,
        success: Boolean,
        isReply: Boolean
    ) {
        if (success) {
            // A successful reply reloads the whole detail. A new top-level comment reloads only
            // the first page of comments and scrolls to it.
            if (isReply) {
                presenter.loadDetail()
            } else {
                shouldScrollToNew = true
                page = 1
                presenter.loadComments()
            }
        } else {
            ToastUtils.showToast(R.string.comment_fail)
        }
    }

    override fun getCommentIdParams(): HashMap<Any, Any> {
        return super<ComplaintAppraiseView>.getCommentIdParams().apply {
            put("complaint_comment_id", commentId)
        }
    }

    override fun onCommentsLoaded(data: ComplaintCommentListEntity.Data?) {
        if (data == null) return
        // A first page replaces the comment rows (type 5) and the empty-comments row (type 6),
        // while the detail rows from onComplaintDetailLoaded stay in place.
        if (page == 1) {
            val complaintDetailAdapter = adapter
            val removeAll = complaintDetailAdapter.data.filter { detailBean->
                detailBean.type == 5 || detailBean
                    .type == 6
            }
            adapter.data.removeAll(removeAll)
            adapter.notifyDataSetChanged()
        }
        findCachedViewById<CommentBtn>(R.id.new_comment_btn)?.setData(data.total ?: 0)
        // A total of zero adds one placeholder row of type 6 and ends load-more, so no further
        // page is requested.
        if (data.total == 0) {
            val dataList = mutableListOf<ComplaintDetailBean>()
            dataList.add(ComplaintDetailBean().apply {
                type = 6
            })
            adapter.addData(dataList)
            adapter.loadMoreModule.loadMoreEnd(true)
            return
        }
        // The load-more listener, the not-full-page rule and the transparent footer are installed
        // only while loadMoreSet is false.
        if (!loadMoreSet) {
            val complaintDetailAdapter = adapter
            complaintDetailAdapter.loadMoreModule.setOnLoadMoreListener {
                presenter.loadComments()
            }
            complaintDetailAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            complaintDetailAdapter.loadMoreModule.loadMoreView =
                CommonTransparentLoadMoreView()
        }
        if (!data.records.isNullOrEmpty()) {
            val dataList = mutableListOf<ComplaintDetailBean>()
            data.records!!.forEachIndexed { index, it ->
                dataList.add(ComplaintDetailBean().apply {
                    type = 5
                    // Only the first row of page 1 is flagged as the first comment, so later pages
                    // never carry the flag.
                    if (page == 1 && index == 0) {
                        firstComplaintComment = true
                    }
                    totalCommentNum = data.total ?: 0
                    complaintComment = it
                })
            }
            adapter.addData(dataList)
            adapter.notifyDataSetChanged()
            // The scroll runs once, after the fresh rows are added, and the flag is then cleared.
            if (shouldScrollToNew) {
                findCachedViewById<RecyclerView>(R.id.recycle_view)!!.scrollToPosition(lastItemIndex + 1)
                shouldScrollToNew = false
            }
            adapter.loadMoreModule.loadMoreComplete()
        }
        // Paging continues while the rows loaded so far are fewer than total. For example, with
        // total 25: page 1 asks 10 < 25, so page becomes 2; page 2 asks 20 < 25, so page becomes
        // 3; page 3 asks 30 >= 25, so loading ends.
        if (page * pageSize < (data.total ?: 0)) {
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    fun openCommentDialog(r: CommentItemEntity?, mode: Int) {
        if (UserManager.isLoggedIn()) {
            showCommentDialog(null, r, mode)
        } else {
            startActivity(LoginByPhoneActivity.createIntent(this))
        }
    }

    /**
     * A single 1500 ms window is shared by solved, unsolved, suggest, praise and reply. A tap on
     * any of them blocks the others until the window passes.
     */
    private fun isRapidClick(): Boolean {
        val calendar = Calendar.getInstance()
        val time = calendar.timeInMillis
        if (time - lastClickTime > 1500) {
            lastClickTime = time
            return false
        }
        return true
    }

    fun onSuggestClick() {
        if (isRapidClick()) return
        openCommentDialog(null, 2)
    }

    fun onCommentAction(id: Int, item: ComplaintCommentListEntity.ComplaintComment) {
        when (id) {
            R.id.tv_reply -> {
                replyComment(item, true)
            }

            else -> {
                commentId = item.id ?: 0
                showDeleteCommentConfirm()
            }
        }
    }

    fun onPraiseClick() {
        if (isRapidClick()) return
        openCommentDialog(null, 1)
    }

    fun replyComment(item: ComplaintCommentListEntity.ComplaintComment, isMove: Boolean) {
        if (isRapidClick()) return
        val entity = CommentItemEntity()
        entity.userName = item.user_name
        // When isMove is true, which is the adapter callback path, the reply targets the parent
        // comment. Otherwise it targets the tapped comment itself.
        entity.parentComplaintCommentId = if (isMove) item.parent_comment_id.toString() else item
            .id.toString()
        openCommentDialog(entity, 3)
    }

    fun bindComplaint(item: Complaint?) {
        if (item != null) {
            findCachedViewById<ComplaintVoteBtn>(R.id.new_zan_btn)?.setNoCountText("")
            findCachedViewById<ComplaintVoteBtn>(R.id.new_zan_btn)?.bind(
                item.id.toString(), 0,
                item.like_num, item.`is_like`
            )
            findCachedViewById<ComplaintVoteBtn>(R.id.new_zan_btn)?.setCanCancel(false)
            findCachedViewById<ComplaintVoteBtn>(R.id.new_zan_btn)?.setVoteChangeListener(
                ComplaintDetailVoteListener
                    (item)
            )
            // The share label is hidden while the count is zero.
            findCachedViewById<TextView>(R.id.tv_share)!!.visibility = if (item.share_num > 0) View
                .VISIBLE else View.GONE
            findCachedViewById<TextView>(R.id.tv_share)!!.text = CountFormat.abbreviate(item
                .share_num)
            shareEntity = item.share
        }
    }

    object DeleteListener : View.OnClickListener {
        override fun onClick(v: View) {
            MethodInfo.onClickEventEnter(v, ComplaintDetailActivity::class.java)
            CommonDialog.getDialog().dismiss()
            MethodInfo.onClickEventEnd()
        }

    }

    fun setFinished(isFinished: Boolean) {
        this.isFinished = isFinished
    }

    fun setUserType(userType: Int) {
        this.userType = userType
    }

    fun showCommentDialog(hint: String?, r: CommentItemEntity?, mode: Int) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.add(createCommentFragment(r, mode), hint)
        ft.commit()
    }

    fun showDeleteCommentConfirm() {
        CommonDialog.show(
            this, "删除评论", "你确定要删除该条评论吗？", "是",
            "否", View.OnClickListener {
                MethodInfo.onClickEventEnter(it, ComplaintDetailActivity::class.java)
                CommonDialog.getDialog().dismiss()
                deleteComment()
                MethodInfo.onClickEventEnd()
            }, DeleteListener, true
        )
        CommonDialog.getDialog().button().setTextColor(
            ColorCompat.getColor(
                context,
                R.color.color_fe2b2b
            )
        )
    }

    fun showSuggestionPanel() {
        // A missing cl_complaint means the ViewStub has not been inflated yet. The click listeners
        // are attached only once, at inflation.
        if (findCachedViewById<ConstraintLayout>(R.id.cl_complaint) == null) {
            findViewById<ViewStub>(R.id.vs_complaint).inflate()
            findCachedViewById<ConstraintLayout>(R.id.cl_write_complaint)!!.setOnClickListener {
                MethodInfo.onClickEventEnter(it, ComplaintDetailActivity::class.java)
                complaintType = 1
                onWriteClick()
                MethodInfo.onClickEventEnd()
            }
            findCachedViewById<ConstraintLayout>(R.id.cl_write_praise)!!.setOnClickListener {
                MethodInfo.onClickEventEnter(it, ComplaintDetailActivity::class.java)
                complaintType = 2
                onWriteClick()
                MethodInfo.onClickEventEnd()
            }
        }
        val shadow = findCachedViewById<View>(R.id.v_shadow)!!
        // The visibility of the shadow decides the direction, so every call toggles the panel
        // between opening and closing.
        if (shadow.visibility == View.GONE) {
            AnimatorSet().apply {
                val clComplaint = findCachedViewById<ConstraintLayout>(R.id.cl_complaint)!!
                // The pivot lies 24 dp in from the right edge and 42 dp below the bottom, so the
                // panel scales from near the floating button.
                clComplaint.pivotX = ViewUtils.getWidth(clComplaint) - ViewUtils.dp(24).toFloat()
                clComplaint.pivotY = ViewUtils.getHeight(clComplaint) + ViewUtils.dp(42)
                    .toFloat()
                playTogether(
                    ObjectAnimator.ofFloat(shadow, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(clComplaint, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(clComplaint, View.SCALE_X, 0f, 1f),
                    ObjectAnimator.ofFloat(clComplaint, View.SCALE_Y, 0f, 1f),
                    ObjectAnimator.ofFloat(findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint), View.ROTATION, 0f, -45f))
                duration = 300
                addListener(object : SimpleAnimatorListener {
                    // Views are made visible when the opening animation starts and hidden when the
                    // closing one ends, so both fades stay on screen for their whole run.
                    override fun onAnimationStart(animation: Animator) {
                        clComplaint.visibility = View.VISIBLE
                        shadow.visibility = View.VISIBLE
                    }
                })
                start()
            }
        } else {
            AnimatorSet().apply {
                val clComplaint = findCachedViewById<ConstraintLayout>(R.id.cl_complaint)!!
                clComplaint.pivotX = (clComplaint.width - ViewUtils.dp(24)).toFloat()
                clComplaint.pivotY = (clComplaint.height + ViewUtils.dp(42)).toFloat()
                playTogether(
                    ObjectAnimator.ofFloat(shadow, View.ALPHA, 1f, 0f),
                    ObjectAnimator.ofFloat(clComplaint, View.ALPHA, 1f, 0f),
                    ObjectAnimator.ofFloat(clComplaint, View.SCALE_X, 1f, 0f),
                    ObjectAnimator.ofFloat(clComplaint, View.SCALE_Y, 1f, 0f),
                    ObjectAnimator.ofFloat(findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint), View.ROTATION, -45f, 0f))
                duration = 300
                addListener(object : SimpleAnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        clComplaint.visibility = View.GONE
                        shadow.visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_complaint_detail
    }

    override fun getPageId(): String {
        return "page_complain_suggestion_detail"
    }

    fun createCommentFragment(
        r: CommentItemEntity?,
        mode: Int
    ): CommentFragment {
        return ArticleCommentFragment().apply {
            isImageEnabled = true
            resultListener = this@ComplaintDetailActivity
            targetId = this@ComplaintDetailActivity.id.toString()
            entityType = "13"
            // Mode 1 is the praise prompt, mode 2 is the suggestion prompt and mode 3 is a reply,
            // which has no image attachment.
            when (mode) {
                1 -> {
                    hintText = "评论一下吧"
                }
                2 -> {
                    hintText = "请输入您要回复的内容~"
                }
                3 -> {
                    isImageEnabled = false
                }
            }
            commentMode = mode
            replyTo = r
            commentType = "complaint"
            // Text and images held by the activity are carried into a new dialog when they are
            // present.
            if (!TextUtils.isEmpty(this@ComplaintDetailActivity.content)) {
                setContent(this@ComplaintDetailActivity.content)
            }
            if (!images.isNullOrEmpty()) {
                setInitialImages(images)
            }
        }
    }

    fun initPraiseAnimation() {
        // The animators are built in post() so that the button has been laid out and view.x is
        // meaningful. The null check on both animators keeps a second call from rebuilding them
        // and losing the recorded start x.
        findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint)?.post {
            if (findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint) == null) return@post
            if (showAnimator != null || hideAnimator != null) return@post

            //初始位置的x坐标
            praiseStartX = findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint)!!.x.toInt()
            //偏移x坐标值
            praiseOffset = DensityUtil.dp(50f)
            //偏移后x坐标

            praiseStartY = praiseStartX + praiseOffset
            val goToRight = ObjectAnimator.ofFloat(
                findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint), "translationX", 0f, praiseOffset.toFloat())
            val appearViewAlpha = ObjectAnimator.ofFloat(findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint), "alpha", 1f, 0.5f)

            showAnimator = AnimatorSet()
            showAnimator?.playTogether(goToRight, appearViewAlpha)
            showAnimator?.duration = 600

            val goToLeft = ObjectAnimator.ofFloat(
                findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint), "translationX", praiseOffset.toFloat(), 0f)
            val hiddenViewAlpha = ObjectAnimator.ofFloat(findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint), "alpha", 0.5f, 1f)

            hideAnimator = AnimatorSet()
            hideAnimator?.playTogether(goToLeft, hiddenViewAlpha)
            hideAnimator?.duration = 600
        }
    }

    private fun startShowAnimator() {
        showAnimator?.let { animator ->
            val view = findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint) ?: return
            // The show animation only starts when the button is within 5 px of its resting x.
            // Events that arrive while it is already shifted, or mid-move, do not restart it.
            if (Math.abs(view.x - praiseStartX) <= 5) {
                if (!animator.isRunning) {
                    animator.start()
                }
            }
        }
    }

    private fun startHideAnimator() {
        hideAnimator?.let { animator ->
            val view = findCachedViewById<ImageView>(R.id.iv_praise_suggest_complaint) ?: return
            // The hide animation only starts when the button is within 5 px of the shifted x, so
            // it never jumps from a half-finished show.
            if (Math.abs(view.x - praiseStartY) <= 5) {
                if (!animator.isRunning) {
                    animator.start()
                }
            }
        }
    }

    fun incrementShareCount() {
        complaint?.run {
            // The share count is raised locally before the server update is enqueued. The server
            // result does not change the shown number.
            share_num++
            findCachedViewById<TextView>(R.id.tv_share)!!.visibility = if (share_num > 0) View.VISIBLE else View.GONE
            findCachedViewById<TextView>(R.id.tv_share)!!.text = CountFormat.abbreviate(share_num)
            val call = ApiClient.getComplaintApi().updateShare(
                UserManager.getSessionId(),
                HashMap<String, String>().apply {
                    put("id", "$id")
                }
            )
            Retrofit2Instrumentation.enqueue(call, BaseEntityCallback())
        }
    }

    fun getLastItemIndex(): Int = lastItemIndex

}
