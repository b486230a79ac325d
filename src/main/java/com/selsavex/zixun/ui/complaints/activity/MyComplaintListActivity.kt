package com.selsavex.zixun.ui.complaints.activity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.zixun.AppBarScrollEvent
import com.selsavex.zixun.SimpleAnimatorListener as AnimatorListener
import com.selsavex.zixun.ComplaintListView
import com.selsavex.zixun.ComplaintPostedEvent
import com.selsavex.zixun.ColorDividerDecoration
import androidx.core.content.ContextCompat
import com.selsavex.zixun.ComplaintListPresenter
import com.selsavex.zixun.ComplaintTipDialog as DialogFactory2
import com.selsavex.zixun.JsonUtils
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StatusBarUtil
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.complaint.ComplaintCheckEntity
import com.selsavex.zixun.model.complaint.ComplaintListEntity
import com.selsavex.zixun.ui.complaints.detail.ComplaintDetailActivity
import com.selsavex.zixun.ui.complaints.fragment.adapter.ComplaintListAdapter
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.quavavo.o2o.R

/**
 * 我的表扬投诉页面
 */
class MyComplaintListActivity : BaseShareActivity<ComplaintListPresenter>(), ComplaintListView {

    internal val mAdapter: ComplaintListAdapter by lazy(MyComplaintListActivityMAdapterClosure2)
    internal var pageNum = 1
    internal var complaintType = 1

    internal var startX: Int = 0
    internal var endX: Int = 0
    internal var slideDistance: Int = 0
    internal var loadingMore: Boolean = false
    internal var showAnimator: AnimatorSet? = null
    internal var hideAnimator: AnimatorSet? = null
    internal var lastEventTime = 0L


    override fun dealRxBusEvent(event: Any?) {
        if (event is AppBarScrollEvent) {
            if (findViewById<ImageView>(R.id.iv_praise_suggest_complaint) != null) {
                playShowAnimation()
                lastEventTime = System.currentTimeMillis()
                // The delay of 1001 ms is one more than the 1000 ms threshold, so the check from
                // the latest event always sees at least that gap.
                findViewById<ImageView>(R.id.iv_praise_suggest_complaint).postDelayed({
                    // Hides only if no newer scroll event arrived within the last second; each
                    // event posts its own check, and every check but the one from the latest event
                    // finds the gap under 1000 ms and does nothing.
                    if (System.currentTimeMillis() - lastEventTime >= 1000) {
                        playHideAnimation()
                    }
                }, 1001)
            }
        } else if (event is ComplaintPostedEvent) {
            // A newly posted complaint reloads from page 1 so it appears in the list.
            reloadFirstPage()
        }
    }


    override fun initData() {
        super.initData()
        presenter = ComplaintListPresenter(this)
        loadComplaintList()
    }


    override fun initStatusBarColor() {
        StatusBarUtil.initStatusBar(this@MyComplaintListActivity)
    }

    override fun initViews() {
        (findViewById<View>(R.id.layout_title).layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils2.getStatusBarHeight(this)
        findViewById<TextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(context, R.color.color_black))
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.txt_my_praise_complaints)
        setupListViews()
        prepareIconAnimators()
    }

    @OnClick(R.id.iv_back, R.id.tv_view_other_complaints, R.id.v_shadow, R.id.iv_praise_suggest_complaint)
    fun onViewClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_view_other_complaints -> {
                startActivity(ComplaintListInfoActivity.createIntent(this))
                // This screen closes when the other list opens, so it doesn't stay on the back
                // stack.
                finish()
            }
            R.id.iv_praise_suggest_complaint, R.id.v_shadow -> toggleWriteMenu()
        }
    }

    override fun showErrorDialog(e: Error?) {
        // A failed check shows the same dialog as an empty shop list.
        showDialogFragment(DialogFactory2.newInstance(complaintType))
    }

    override fun onComplaintChecked(entity: ComplaintCheckEntity?) {
        val shopList = entity?.data?.shop_list
        // A null or empty shop list shows the dialog instead of opening the editor.
        if (shopList.isNullOrEmpty()) {
            showDialogFragment(DialogFactory2.newInstance(complaintType))
        } else {
            startActivity(EditComplaintActivity.createIntent(context, null, complaintType))
        }
    }

    /**
     * Each list request carries the current page with a fixed page size of 15.
     */
    override fun getRequestParams(): HashMap<String, Any> {
        return super.getRequestParams().apply {
            put("page", pageNum)
            put("limit", 15)
            put("api_type", 1)
        }
    }


    fun releasePresenter() {
        presenter.checkComplaint()
    }

    internal fun onWriteClick() {
        // Drops a second tap that comes too soon so the menu and check don't run twice.
        if (JsonUtils.isFastClick()) {
            return
        }
        if (!UserManager.isLogin()) {
            goToLogin()
        } else {
            // Maps the type to a click-tracking key; any unexpected value falls back to the
            // complaint key.
            val button = when (complaintType) {
                0 -> "write_my_complain_click"
                1 -> "write_my_praise_click"
                2 -> "write_my_suggestion_click"
                else -> "write_my_complain_click"
            }
            tracker?.trackClick(button, pageId, null)
            // Closes the menu before the shop check starts.
            toggleWriteMenu()
            releasePresenter()
        }
    }

    /**
     * Resets to page 1 so the next success replaces the list instead of appending.
     */
    internal fun reloadFirstPage() {
        pageNum = 1
        loadComplaintList()
    }

    internal fun loadComplaintList() {
        presenter.getComplaintList(object : RemoteRequest.ResultCallback2<ComplaintListEntity, Error> {
            override fun onRemoteResultFail(e: Error?) {
                // The refresh header is closed on failure too, or it would keep spinning.
                findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view)?.run {
                    if (isRefreshing) {
                        refreshComplete()
                    }
                }
                mAdapter.loadMoreModule.loadMoreComplete()
                // After a failure load more stays off until a first page loads again through pull
                // to refresh or a posted complaint.
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }

            override fun onRemoteResultSuccess(entity: ComplaintListEntity?) {
                mAdapter.loadMoreModule.loadMoreComplete()
                findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view)?.run {
                    if (isRefreshing) {
                        refreshComplete()
                    }
                }
                entity?.data?.complaint_list?.run {
                    if (isNotEmpty()) {
                        // Page 1 replaces the list and re-enables load more, which a failed
                        // request or setup leaves disabled.
                        if (pageNum == 1) {
                            mAdapter.setList(this)
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                        } else {
                            mAdapter.addData(this)
                        }
                        // pageNum is advanced only after a non-empty page, so an empty or failed
                        // page is requested again on the next load.
                        pageNum++
                    } else {
                        // An empty first page clears the list so the empty view shows; an empty
                        // later page marks the end of loading.
                        if (pageNum == 1) {
                            mAdapter.setNewInstance(null)
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                } ?: run {
                    if (pageNum == 1) {
                        mAdapter.setNewInstance(null)
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        })
    }

    fun prepareIconAnimators() {
        // Runs after layout so the icon's x is measured; before layout it would read 0 and
        // startX/endX would be wrong.
        findViewById<ImageView>(R.id.iv_praise_suggest_complaint)?.post {
            // Builds the pair of animators once; later calls leave the existing ones in place.
            if (findViewById<ImageView>(R.id.iv_praise_suggest_complaint) != null && showAnimator == null && hideAnimator == null) {
                startX = findViewById<ImageView>(R.id.iv_praise_suggest_complaint).x.toInt()
                slideDistance = ScreenUtils2.dp2px(50f)
                // endX is where the show animation leaves the icon, e.g. startX 900 plus 50dp (150
                // px at density 3) gives 1050.
                endX = startX + slideDistance
                val slideObjectAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_praise_suggest_complaint), "translationX", 0f, slideDistance.toFloat())
                val alphaObjectAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_praise_suggest_complaint), "alpha", 1f, 0.5f)
                showAnimator = AnimatorSet()
                showAnimator?.playTogether(slideObjectAnimator, alphaObjectAnimator)
                showAnimator?.duration = 600

                val backObjectAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_praise_suggest_complaint), "translationX", slideDistance.toFloat(), 0f)
                val backAlpha = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_praise_suggest_complaint), "alpha", 0.5f, 1.0f)
                hideAnimator = AnimatorSet()
                hideAnimator?.playTogether(backObjectAnimator, backAlpha)
                hideAnimator?.duration = 600
            }
        }
    }

    fun setupListViews() {
        findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                reloadFirstPage()
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
            }
        })
        findViewById<JiaPullRefreshLayout>(R.id.pull_to_refresh_view).run {
            setEnabledNextPtrAtOnce(true)
            // Horizontal drags don't start a pull to refresh.
            disableWhenHorizontalMove(true)
        }
        findViewById<RecyclerView>(R.id.recycle_view_content)?.run {
            layoutManager = LinearLayoutManager(this@MyComplaintListActivity)
            isNestedScrollingEnabled = true
            addItemDecoration(ColorDividerDecoration(resources, R.color.transparent, R.dimen.dp14, 1))
            addOnScrollListener(ScrollListener())
        }
        mAdapter.run {
            loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // The flag is cleared on each load-more callback; nothing in this class sets
                    // it back to true.
                    loadingMore = false
                    loadComplaintList()
                }
            })
            setOnItemClickListener { _, _, position ->
                startActivity(ComplaintDetailActivity.createIntent(this@MyComplaintListActivity, mAdapter.getItem(position).id.toString(), mAdapter.getItem(position).type.toString()))
            }
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.view_top) {
                    startActivity(ComplaintDetailActivity.createIntent(this@MyComplaintListActivity, mAdapter.getItem(position).id.toString(), mAdapter.getItem(position).type.toString()))
                }
            }

            // A loading view fills the empty list until the first response arrives.
            setEmptyView(JiaLoadingView(this@MyComplaintListActivity))
            loadMoreModule.loadMoreView = CommonTransparentLoadMoreView()
            // Load more starts off; only a non-empty first page turns it on.
            loadMoreModule.isEnableLoadMore = false
            // Each full data change swaps the empty view between the "no posts" text and the
            // loading view.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateEmptyView()
                }
            })
        }

        findViewById<RecyclerView>(R.id.recycle_view_content).run {
            adapter = mAdapter
        }
    }

    fun playShowAnimation() {
        if (showAnimator != null && findViewById<ImageView>(R.id.iv_praise_suggest_complaint) != null) {
            // Starts only while the icon sits at its resting x (within 5 px), so repeated scroll
            // events don't restart a slide already out or part-way through.
            if (Math.abs(findViewById<ImageView>(R.id.iv_praise_suggest_complaint).x - startX) <= 5) {
                if (showAnimator != null && !showAnimator!!.isRunning) {
                    showAnimator?.start()
                }
            }
        }
    }

    internal fun playHideAnimation() {
        if (hideAnimator != null && findViewById<ImageView>(R.id.iv_praise_suggest_complaint) != null) {
            // Slides back only from the fully shifted position (startX + 50dp, within 5 px), the
            // mirror of the show check.
            if (Math.abs(findViewById<ImageView>(R.id.iv_praise_suggest_complaint).x - endX) <= 5) {
                if (hideAnimator != null && !hideAnimator!!.isRunning) {
                    hideAnimator?.start()
                }
            }
        }
    }

    fun toggleWriteMenu() {
        // The write menu is a ViewStub inflated on first use; cl_complaint exists only after
        // inflation, so this also wires its two entries just once.
        if (findViewById<ConstraintLayout>(R.id.cl_complaint) == null) {
            findViewById<ViewStub>(R.id.vs_complaint).inflate()
            findViewById<ConstraintLayout>(R.id.cl_write_complaint).run {
                setOnClickListener {
                    // Both entries set complaintType before onWriteClick, since the tracking key
                    // and the later check read it.
                    complaintType = 1
                    onWriteClick()
                }
            }
            findViewById<ConstraintLayout>(R.id.cl_write_praise).run {
                setOnClickListener {
                    complaintType = 2
                    onWriteClick()
                }
            }
        }

        // The shadow's visibility tells whether the menu is open; GONE means closed, so this
        // branch opens it.
        if (findViewById<View>(R.id.v_shadow).visibility == View.GONE) {
            AnimatorSet().apply {
                // The pivot sits 24dp in from the right and 42dp below the menu, so it scales out
                // from the write icon.
                findViewById<ConstraintLayout>(R.id.cl_complaint).pivotX = (ViewUtils.getViewWidth(findViewById<ConstraintLayout>(R.id.cl_complaint)) - ViewUtils.dp2px(24)).toFloat()
                findViewById<ConstraintLayout>(R.id.cl_complaint).pivotY = (ViewUtils.getViewHeight(findViewById<ConstraintLayout>(R.id.cl_complaint)) + ViewUtils.dp2px(42)).toFloat()
                val alphaShowView = ObjectAnimator.ofFloat(findViewById<View>(R.id.v_shadow), "alpha", 0f, 1f)
                val alphaShowMenu =
                    ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_complaint), "alpha", 0f, 1f)
                val scaleShowMenuX = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_complaint), "scaleX", 0f, 1f)
                val scaleShowMenuY = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_complaint), "scaleY", 0f, 1f)
                val rotateIcon = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_praise_suggest_complaint), "rotation", 0f, -45f)

                duration = 300
                playTogether(alphaShowView, alphaShowMenu, scaleShowMenuX, scaleShowMenuY, rotateIcon)
                addListener(object : AnimatorListener {
                    // Views become visible when the opening animation starts, so the fade-in is
                    // seen.
                    override fun onAnimationStart(animation: Animator?) {
                        findViewById<ConstraintLayout>(R.id.cl_complaint).visibility = View.VISIBLE
                        findViewById<View>(R.id.v_shadow).visibility = View.VISIBLE
                    }
                })
                start()
            }
        } else {
            AnimatorSet().apply {
                // Reads width and height straight from the view, which is already laid out after
                // being shown.
                findViewById<ConstraintLayout>(R.id.cl_complaint).pivotX = (findViewById<ConstraintLayout>(R.id.cl_complaint).width - ViewUtils.dp2px(24)).toFloat()
                findViewById<ConstraintLayout>(R.id.cl_complaint).pivotY = (findViewById<ConstraintLayout>(R.id.cl_complaint).height + ViewUtils.dp2px(42)).toFloat()
                val alphaHideView = ObjectAnimator.ofFloat(findViewById<View>(R.id.v_shadow), "alpha", 1f, 0f)
                val alphaHideMenu =
                    ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_complaint), "alpha", 1f, 0f)
                val scaleHideMenuX = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_complaint), "scaleX", 1f, 0f)
                val scaleHideMenuY = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.cl_complaint), "scaleY", 1f, 0f)
                val rotateIcon = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_praise_suggest_complaint), "rotation", -45f, 0f)

                duration = 300
                playTogether(alphaHideView, alphaHideMenu, scaleHideMenuX, scaleHideMenuY, rotateIcon)
                addListener(object : AnimatorListener {
                    // Views are set GONE only when the closing animation ends, so the fade-out
                    // stays visible; the shadow then reads GONE for the next toggle.
                    override fun onAnimationEnd(animation: Animator?) {
                        findViewById<ConstraintLayout>(R.id.cl_complaint).visibility = View.GONE
                        findViewById<View>(R.id.v_shadow).visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    fun updateEmptyView() {
        // An empty list shows the "no posts yet" text; otherwise the loading view is set back as
        // the empty view.
        if (mAdapter.data.size < 1) {
            val emptyView = LayoutInflater.from(context).inflate(R.layout.view_complaint_empty, null)
            emptyView.findViewById<TextView>(R.id.tv_text).text = "你还没有发表过表扬投诉~"
            mAdapter.setEmptyView(emptyView)
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    companion object launcher {
        fun createIntent(context: Context): Intent {
            return Intent(context, MyComplaintListActivity::class.java)
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_my_complaint_list
    }

    override fun getPageId(): String {
        return "page_complain_suggestion_my"
    }
}
