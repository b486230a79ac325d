package com.selsavex.zixun.ui.complaints.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bonree.sdk.agent.engine.external.Instrumented
import com.google.android.material.appbar.AppBarLayout
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.model.TBaseDataEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.ComplaintPresenter
import com.selsavex.zixun.ComplaintView
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.ResourceHelper
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.ColorDividerDecoration as SpaceItemDecoration
import com.selsavex.zixun.StatusBarColorHelper
import com.selsavex.zixun.StatusBarUtils
import com.selsavex.zixun.model.complaint.UserPraiseEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.complaints.activity.adapter.UserPraiseAdapter
import com.selsavex.zixun.ui.complaints.detail.ComplaintDetailActivity
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.activity_user_praise_list.*

@Instrumented
class UserPraiseListActivity : BaseActivity<ComplaintPresenter>(), ComplaintView {

    private var page = 1
    private var loadingMore: Boolean = false
    private var appBarExpanded: Boolean = true

    private var toolbarState = 1 // 0 white, 1 gray

    private val mAdapter: UserPraiseAdapter by lazy {
        UserPraiseAdapter(true)
    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_user_praise_list

    override fun initData() {
        presenter = ComplaintPresenter(this)
        fetchData()
    }

    override fun initStatusBarColor() {
        StatusBarColorHelper.applyStatusBarColor(this)
    }

    override fun initViews() {
        // The spacer view takes the status bar height so content starts below it, because the
        // status bar is made translucent next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.visibility = android.view.View.VISIBLE
            view.layoutParams.height = ScreenUtils.getStatusBarHeight(context)
        }

        StatusBarUtils.setTranslucentStatus(this, true)
        setLightStatusBar(false)

        tv_title.setTextColor(ResourceHelper.getColor(context, R.color.color_black))
        tv_title.visibility = View.GONE
        tv_title.text = "业主好评"

        setupViews()
    }

    @OnClick(R.id.icon_left)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.icon_left -> finish()
        }
    }

    override fun getPraiseParams(): HashMap<String, Any> {
        // Adds paging to the base parameters: 15 items per page, with the current page number.
        val params = super<ComplaintView>.getPraiseParams()
        params["page"] = page
        params["limit"] = 15
        return params
    }

    override fun onPraiseListError(error: Error?) {
        pull_to_refresh_view?.let {
            if (it.isRefreshing) {
                it.refreshComplete()
            }
        }
        mAdapter.loadMoreModule.loadMoreComplete()
        // After an error, load-more stays off until a successful first page turns it back on, so
        // it cannot keep retrying by itself.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        updateEmptyView()
    }

    override fun onPraiseListLoaded(entity: TBaseDataEntity<UserPraiseEntity>?) {
        // Both indicators are completed before the result is inspected, so neither stays spinning
        // when the list comes back null or empty.
        mAdapter.loadMoreModule.loadMoreComplete()
        pull_to_refresh_view?.let {
            if (it.isRefreshing) {
                it.refreshComplete()
            }
        }

        // Paging rule: page advances only after a non-empty result, so a failed or empty request
        // retries the same page. An empty first page clears the list; an empty later page marks
        // the end of loading.
        val list = entity?.data?.records
        if (list != null && list.isNotEmpty()) {
            if (page == 1) {
                loadHeadImage(entity?.data?.head_image)
                mAdapter.setList(list)
                mAdapter.loadMoreModule.isEnableLoadMore = true
            } else {
                mAdapter.addData(list)
            }
            // After a page of 15 loads on page 1, page becomes 2, and the next load-more request
            // asks for page 2.
            page++
        } else {
            if (page == 1) {
                // Clearing with null empties the data, and the observer below then swaps in the
                // empty-message view.
                mAdapter.setNewInstance(null)
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }

    }

    fun requestPraiseList() {
        presenter.loadPraiseList()
    }

    // State 1 means a gray toolbar with no title; state 0 means a white toolbar showing the title
    // with dark status bar icons.
    private fun applyToolbarState(state: Int) {
        tool_bar.setBackgroundResource(if (state == 1) R.color.color_f7f8fa else R.color.color_white)
        setLightStatusBar(state == 0)
        if (state == 1) {
            tv_title.visibility = View.GONE
        } else {
            tv_title.visibility = View.VISIBLE
        }
    }

    // Refresh restarts from page 1, and the first-page result replaces the list rather than
    // appending to it.
    private fun reloadFirstPage() {
        page = 1
        fetchData()
    }

    private fun fetchData() {
        requestPraiseList()
    }

    fun setupViews() {
        appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            appBarExpanded = verticalOffset == 0
            // gray toolbar until the collapsing header is scrolled under the toolbar
            toolbarState = if (verticalOffset == 0 || (Math.abs(verticalOffset) < appBarLayout.totalScrollRange && Math.abs(
                    verticalOffset
                ) < appbarLayout.height - tool_bar.height)
            ) 1 else 0
            // Runs on every offset change, so the toolbar colour, title visibility and status bar
            // icons always follow the scroll position.
            applyToolbarState(toolbarState)
        })

        pull_to_refresh_view.setPtrHandler(object : PtrDefaultHandler() {

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                reloadFirstPage()
            }

            override fun checkCanDoRefresh(
                frame: PtrFrameLayout,
                content: View,
                header: View
            ): Boolean {
                // Pull-to-refresh may start only while the app bar is fully expanded; when
                // collapsed this returns false, so a downward drag scrolls the header back open
                // instead of refreshing.
                return if (appBarExpanded) {
                    PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                } else {
                    appBarExpanded
                }
            }

        })
        pull_to_refresh_view.setEnabledNextPtrAtOnce(true)
        pull_to_refresh_view.disableWhenHorizontalMove(true)

        recycler_view?.apply {
            layoutManager = LinearLayoutManager(this@UserPraiseListActivity.context)
            isNestedScrollingEnabled = true

            addItemDecoration(
                SpaceItemDecoration(
                    this@UserPraiseListActivity.resources,
                    R.color.transparent,
                    R.dimen.dp10,
                    DividerItemDecoration.VERTICAL
                )
            )
        }

        mAdapter.apply {
            loadMoreModule.setOnLoadMoreListener {
                loadingMore = false
                fetchData()
            }
            setOnItemClickListener { _, _, position ->
                val item = mAdapter.getItem(position)
                this@UserPraiseListActivity.startActivity(
                    ComplaintDetailActivity.createIntent(
                        this@UserPraiseListActivity.context,
                        item.complaint_id ?: "",
                        "1"
                    )
                )
            }

            // The loading view is shown as the empty view before the first response arrives.
            setEmptyView(JiaLoadingView(this@UserPraiseListActivity.context))
            loadMoreModule.loadMoreView = CommonTransparentLoadMoreView()
            // Load-more stays off until the first non-empty page arrives, so it cannot fire
            // against an empty list.
            loadMoreModule.isEnableLoadMore = false

            // Only full-change notifications switch the empty view: an empty data set gets the
            // message layout, otherwise the loading view.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateEmptyView()
                }
            })
        }

        recycler_view.adapter = mAdapter
    }

    // The parameter name dark means dark icons; true adds the light-status-bar flag. Below API 23
    // this does nothing.
    fun setLightStatusBar(dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && window != null) {
            val window = window
            val decorView = window.decorView
            if (dark) {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    fun updateEmptyView() {
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(
                LayoutInflater.from(context).inflate(R.layout.view_msg_empty, null)
            )
        } else {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    fun loadHeadImage(headImage: String?) {
        headImage?.let {
            iv_top?.setImageUrl(it)
        }
    }

    override fun getPageId(): String = "page_user_praise_list"

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UserPraiseListActivity::class.java)
        }
    }

}
