package com.selsavex.zixun.ui.animation

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.share.ShareBean
import com.selsavex.zixun.ArticleListPresenter
import com.selsavex.zixun.ArticleListView
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.PullRefreshHandler
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.article.ArticleEntity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.ui.video.NewVideoPlayActivity
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class AnimationListActivity : BaseShareActivity<ArticleListPresenter>(), ArticleListView {

    lateinit var mAdapter: AnimationListAdapter
    private var isRefresh = true
    private var pageIndex = 0
    private val userId: String = "104283716"

    override fun initData() {
        super.initData()
        presenter = ArticleListPresenter(this)
        findViewById<JiaLoadingView>(R.id.loading_view).visibility = View.VISIBLE
        // 加载首页数据
        loadFirstPage()
    }

    override fun initViews() {
        //右上角分享按钮
        findViewById<ImageView>(R.id.heade_right_img)?.visibility = View.VISIBLE
        //标题
        findViewById<TextView>(R.id.heade_title_text)?.text = "看动画学装修"

        findViewById<RecyclerView>(R.id.recycle_view_content)?.layoutManager = LinearLayoutManager(this)
        // The decoration is added only when none exists, so running initViews again does not stack
        // dividers.
        if (findViewById<RecyclerView>(R.id.recycle_view_content).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.recycle_view_content).addItemDecoration(
                    ColorDividerDecoration(resources, R.color.color_ecebeb, R.dimen.dp1, 1)
            )
        }
        findViewById<RecyclerView>(R.id.recycle_view_content)?.isNestedScrollingEnabled = true
        // 设置adapter
        mAdapter = AnimationListAdapter()
        findViewById<RecyclerView>(R.id.recycle_view_content).adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            tracker.trackEvent("animation_learn_video_click", pageId,
                ObjectInfo().putObjectId(mAdapter.getItem(position).id.toString())
                        .also {
                            ViewUtils.putObjectIndex(it, position.toString())
                            ViewUtils.putObjectTitle(it, mAdapter.getItem(position).title)
                        })
            // The adapter's data is cast to ArrayList; the player receives the whole loaded list
            // with the clicked position so it can move between videos.
            startActivity(NewVideoPlayActivity.newVideoListIntent(context, userId, mAdapter.data as ArrayList<ArticleEntity?>, 1, 0, position))
        }
        // 设置加载相关
        mAdapter.loadMoreModule.setOnLoadMoreListener { //触发加载更多操作
            // pageIndex is incremented before the request, so getRequestParams sends the next
            // page, for example 0 then 1 then 2 with 10 items each.
            pageIndex++
            isRefresh = false
            presenter.loadData()
        }
        // 绑定空布局
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val emptyView: View = inflater.inflate(R.layout.layout_common_empty_page, null)
        mAdapter.setEmptyView(emptyView)
        // 设置loadingMoreView
        mAdapter.loadMoreModule.setLoadMoreView(CommonTransparentLoadMoreView())
        // 数据加载完成之前不允许上拉加载
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mPtrHolder = object : PullRefreshHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                pageIndex = 0
                isRefresh = true
                loadFirstPage()
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Pull-to-refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, findViewById<RecyclerView>(R.id.recycle_view_content), header)
            }
        }
        // 配置下拉刷新
        findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).let { pullLayout ->
            pullLayout.setResistance(2.5f)
            pullLayout.setEnabledNextPtrAtOnce(true)
            pullLayout.setPtrHandler(mPtrHolder)
        }

    }

    override fun getRequestParams(): HashMap<Any, Any> {
        // Paging and sorting keys are added on top of the base parameters from ArticleListView, so
        // a base key with the same name is overwritten here.
        val hashMap = super<ArticleListView>.getRequestParams()
        hashMap.apply {
            put("page_size", 10)
            put("page_index", pageIndex)
            put("user_id", userId)
            put("sort", "time_desc")
        }
        return hashMap
    }

    @OnClick(R.id.left_head_btn, R.id.heade_right_img)
    fun onClick(view: View) {
        when (view.id) {
            R.id.left_head_btn -> {
                finish()
            }
            R.id.heade_right_img -> {
                share()
            }
        }
    }

    fun share() {
        val bean = ShareBean().apply {
            title = "『动画』连载，1分钟搞懂装修"
            imageUrl = "http://images.example/kol/2021/08/27/1109/jcsPN477iwdkzs2BxQhifXJbEPRi.png"
            target = "看动画学装修，硬核干货全收录"
            //链接的路由如下
            url = "https://mobile.example/page/kdhxzx.html"
        }
        doShareWithBasic(bean)
    }

    override fun onLoadError() {
        findViewById<JiaLoadingView>(R.id.loading_view).visibility = View.GONE
        // refreshComplete is called only while a pull refresh is running, since the first load is
        // shown by the loading view instead.
        if (findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).isRefreshing) {
            findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).refreshComplete()
        }
        // Load-more is completed on error too, otherwise the footer stays in its loading state and
        // no further load-more is triggered.
        mAdapter.loadMoreModule.loadMoreComplete()
        if (!isRefresh && pageIndex > 0) {
            pageIndex--
        }
    }

    override fun onArticlesLoaded(list: List<ArticleEntity>?) {
        findViewById<JiaLoadingView>(R.id.loading_view).visibility = View.GONE
        if (findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).isRefreshing) {
            findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).refreshComplete()
        }
        mAdapter.loadMoreModule.loadMoreComplete()
        // isRefresh separates a first page from an appended page; a first page replaces the list,
        // later pages only append.
        if (isRefresh) {
            // Old items are cleared even when the new list is null or empty, so a refresh that
            // returns nothing shows the empty view and leaves load-more disabled.
            mAdapter.setList(null)
            mAdapter.loadMoreModule.isEnableLoadMore = false
            list?.let {
                if (list.isNotEmpty()) {
                    mAdapter.setList(list)
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    findViewById<RecyclerView>(R.id.recycle_view_content).scrollToPosition(0)
                }
            }
        } else {
            // A null or empty later page is taken as the end of the data, so load-more stops until
            // the next refresh re-enables it.
            if (list.isNullOrEmpty()) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.addData(list)
            }
        }
    }

    private lateinit var mPtrHolder: PullRefreshHandler
    override fun getContentViewLayoutId(): Int = R.layout.activty_animation_list

    override fun getPageId() = "page_animation_learn_list"

    //加载第一页数据
    private fun loadFirstPage() {
        // Refresh state is reset here as well as in onRefreshBegin, so the initial load from
        // initData also starts at page 0 and replaces the list.
        isRefresh = true
        pageIndex = 0
        presenter.loadData()
    }
}
