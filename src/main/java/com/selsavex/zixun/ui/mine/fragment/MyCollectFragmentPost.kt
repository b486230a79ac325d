package com.selsavex.zixun.ui.mine.fragment

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.CollectBrandPresenter
import com.selsavex.zixun.CollectBrandView
import com.selsavex.zixun.DividerDecoration
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.forum.InfoForumCollectEntity
import com.selsavex.zixun.model.forum.InfoForumCollectResponseEntity
import com.selsavex.zixun.ui.base.BaseRefreshListFragment
import com.selsavex.zixun.ui.mine.CollectEmptyView
import com.selsavex.zixun.ui.post.PostDetailActivity
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.quavavo.o2o.R

/**
 * Lists the user's collected forum posts page by page, 10 per request.
 */
class MyCollectFragmentPost : BaseRefreshListFragment<InfoForumCollectEntity, CollectBrandPresenter>(), CollectBrandView {

    override fun getContentViewLayoutId(): Int {
        return R.layout.layout_public_recyclerview_with_refresh
    }

    override fun getPageName(): String {
        return "page_my_collection_post"
    }

    override fun initData() {
        presenter = CollectBrandPresenter(this)
        loadData()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()
        // A 1dp divider in color_divider is drawn between rows, using the dp13 dimension.
        val dividerDecoration = DividerDecoration(resources, R.color.color_divider, R.dimen.dp1, R.dimen.dp13, 1)
        mRecyclerView.addItemDecoration(dividerDecoration)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        initAdapter()
    }

    /**
     * Restarting at page 0 makes the next result replace the list instead of appending to it.
     */
    override fun refresh() {
        pageIndex = 0
        loadData()
    }

    override fun getParams(): HashMap<String, Any> {
        // page is sent as page_index, starting at 0. After two loaded pages it is 2.
        return hashMapOf("page_index" to pageIndex, "page_size" to 10)
    }

    private fun loadData() {
        presenter.loadCollectPosts(object : RemoteCallback.Listener<InfoForumCollectResponseEntity, Error>() {
            override fun onRemoteResultSuccess(entity: InfoForumCollectResponseEntity?) {
                adapter.loadMoreModule.loadMoreComplete()
                mRefreshLayout?.let {
                    if (it.isRefreshing) it.refreshComplete()
                }
                if (entity != null && entity.records != null) {
                    // Records with status -1 are dropped before display. For example, 10 records
                    // with 2 at -1 show 8 rows, and page still advances by one.
                    entity.records.filter { item ->
                        item.status != -1
                    }.toMutableList().apply {
                        // If every record on a later page is filtered out, the list is empty, and
                        // load-more ends even though the server returned records.
                        if (this.isNotEmpty()) {
                            // The first page replaces the list and turns load-more on. Later pages
                            // are appended.
                            if (pageIndex == 0) {
                                adapter.setNewInstance(this)
                                adapter.loadMoreModule.isEnableLoadMore = true
                            } else {
                                adapter.addData(this)
                            }
                            // page is incremented only after a non-empty filtered result, so an
                            // empty or failed load re-requests the same index.
                            pageIndex++
                        } else {
                            // An empty first page clears the list so the observer can show the
                            // collect-empty view.
                            if (pageIndex == 0) {
                                adapter.setNewInstance(null)
                            } else {
                                adapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                    }
                } else if (pageIndex == 0) {
                    adapter.setNewInstance(null)
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }

            // A failure stops the refresh spinner and disables load-more, so a failing request is
            // not retried by scrolling.
            override fun onRemoteResultFail(e: Error) {
                mRefreshLayout?.let { if (it.isRefreshing) it.refreshComplete() }
                adapter?.run {
                    loadMoreModule.loadMoreComplete()
                    loadMoreModule.isEnableLoadMore = false
                }
            }
        })
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<InfoForumCollectEntity, BaseViewHolder>(R.layout.list_row_my_collect_post_item_layout), LoadMoreModule {
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: InfoForumCollectEntity) {
                ViewUtils.loadImage(helper, R.id.row_image, item.coverImageUrl, ViewUtils.dp2px(108).toInt(), ViewUtils.dp2px(82).toInt())
                val titleView = helper.getView<TextView>(R.id.row_title)
                titleView?.text = item.title
                TextViewUtils.ellipsizeLines(titleView, 2)
                helper.setText(R.id.row_name, item.userName)
                // The reply count is passed through CountFormat before display.
                helper.setText(R.id.row_count, "回帖 ${CountFormat.abbreviate(item.commentCount)}")
            }

        }
        // Load-more stays off until the first non-empty page enables it.
        adapter.loadMoreModule.run {
            isEnableLoadMore = false
            loadMoreView = CommonLoadMoreView()
            setOnLoadMoreListener {
                loadData()
            }
        }
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i) as InfoForumCollectEntity?
            startActivity(PostDetailActivity.createIntent(context, item?.id.toString()))
        }
        // Full reloads via setNewInstance fire onChanged. Appends from addData fire range events,
        // which this observer does not handle.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                updateEmptyView()
            }
        })

        mRecyclerView.adapter = adapter
    }

    /**
     * With no rows, a type-8 collect-empty view is used. Otherwise a loading view is set, which
     * stays hidden while data exists.
     */
    private fun updateEmptyView() {
        adapter?.let {
            val list = it.data
            if (list != null) {
                if (list.size < 1) {
                    val emptyView = CollectEmptyView(context)
                    emptyView.setType(8)
                    it.setEmptyView(emptyView)
                } else {
                    val loadingView = JiaLoadingView(context)
                    it.setEmptyView(loadingView)
                }
            }
        }
    }
}
