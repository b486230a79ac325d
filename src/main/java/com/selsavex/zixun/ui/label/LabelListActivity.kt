package com.selsavex.zixun.ui.label

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import butterknife.OnClick
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.DataManage
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import com.selsavex.zixun.RecommendListView
import com.selsavex.zixun.Router
import com.selsavex.zixun.dpToPx
import com.selsavex.zixun.setTitle
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.label.presenter.LabelListPresenter
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_label_list.*
import java.util.HashMap

/**
 * Screen listing recommended items for one label, paged by pageIndex, which is sent with the label
 * name in getParams.
 */
class LabelListActivity : BaseActivity<LabelListPresenter>(), OnLoadMoreListener, RecommendListView {
    /**
     * A missing extra falls back to an empty label, so title and request key are empty rather than
     * null.
     */
    private val labelName by lazy { intent.getStringExtra(LABEL) ?: "" }

    /**
     * Built lazily through AdapterFactory so the adapter can reach this activity's resources after
     * onCreate.
     */
    val mAdapter: LabelListAdapter by lazy(AdapterFactory(this))

    private var pageIndex = 0
    override fun getContentViewLayoutId() = R.layout.activity_label_list

    override fun initViews() {
        title_tv.text = labelName
        refresh_layout.disableWhenHorizontalMove(true)
        refresh_layout.setPtrHandler(object : PtrHandler {

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Reset before requesting so renderList treats the response as a fresh first page
                // and replaces the data.
                pageIndex = 0
                presenter.requestData()
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                // Pull-to-refresh is allowed only when the recycler view, not the passed content
                // view, is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycler_view, header)
            }
        })
        recycler_view.run {
            setHasFixedSize(true)
            val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // With gap handling off, columns are not rebalanced while scrolling, so items stay in
            // place.
            staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            layoutManager = staggeredGridLayoutManager
            // No item animator, so new pages do not animate staggered cells.
            itemAnimator = null
            this.adapter = mAdapter
        }
        mAdapter.run {

            // A loading view is the empty view until the first response; EmptyStateObserver swaps
            // in the empty page.
            setEmptyView(JiaLoadingView(context))
            loadMoreModule.loadMoreView = JiaLoadMoreView()
            loadMoreModule.setOnLoadMoreListener(this@LabelListActivity)
            // Load more stays off here; nothing in this class turns it on.
            loadMoreModule.isEnableLoadMore = false
            registerAdapterDataObserver(EmptyStateObserver(this, this@LabelListActivity))
            setOnItemClickListener { _, _, i ->
                val item = getItem(i)
                if (item != null) {
                    // Click tracking runs before navigation, so the event is sent even if the link
                    // opens a new screen.
                    tracker.track("index_item_click", pageId, ObjectInfo().putObjectId(item.id.toString()).setTitle(item.title).putAction(item.link))
                    Router.openLink(context, item.link)
                }
            }
        }

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    // Decorations are recomputed only once scrolling stops, since staggered cells
                    // can shift mid-scroll.
                    recycler_view.invalidateItemDecorations()
            }
        })

    }

    override fun onLoadMore() {
        presenter.requestData()
    }

    @OnClick(R.id.back)
    fun back() {
        finish()
    }

    public override fun initData() {
        presenter = LabelListPresenter(this)
    }

    override fun dismissLoading() {
        // Both guards let this run after either a refresh or a load-more without ending a state
        // that was not started.
        if (refresh_layout.isRefreshing)
            refresh_layout.refreshComplete()
        if (mAdapter.loadMoreModule.isLoading)
            mAdapter.loadMoreModule.loadMoreComplete()
    }

    /**
     * A non-empty page increments pageIndex; an empty or null page clears data on page 0 and ends
     * load more later on.
     */
    override fun renderList(result: ArrayList<RecommendItemBean>?) {
        if (result != null) {
            if (!result.isEmpty()) {
                if (pageIndex == 0) {
                    // The 10dp padding is added only with real data; EmptyStateObserver removes it
                    // when the list empties.
                    recycler_view.setPadding(dpToPx(10).toInt(), dpToPx(10).toInt(), dpToPx(10).toInt(), dpToPx(10).toInt())
                    mAdapter.setNewData(result)
                } else {
                    mAdapter.addData(result)
                }
                // Advanced only after data arrives, so a failed or empty page is not skipped on
                // the next request.
                pageIndex++
            } else if (pageIndex == 0) {
                mAdapter.setNewData(null)
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        } else {
            if (pageIndex == 0) {
                mAdapter.setNewData(null)
            } else {
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    override fun getRequestParams(): HashMap<Any, Any> {
        // pageIndex is the next page to fetch: 0 at start, 1 after the first page rendered.
        return hashMapOf("page_index" to pageIndex, "key" to labelName)
    }

    override fun getPageId() = "page_label_list"

    override fun getPageTitle(): String = labelName

    override fun getScheme(): String = DataManage.readAppIndex()

    companion object {
        const val LABEL = "extra_label"
        fun createIntent(ctx: Context, label: String): Intent {
            val intent = Intent(ctx, LabelListActivity::class.java)
            intent.putExtra(LABEL, label)
            return intent
        }
    }
}
