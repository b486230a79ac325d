package com.selsavex.zixun.ui.forum.base

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BaseMvpFragment3
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ForumListPresenter
import com.selsavex.zixun.ForumListView
import com.selsavex.zixun.Logger
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScrollToTopEvent
import com.selsavex.zixun.putContentType
import com.selsavex.zixun.putPosition
import com.selsavex.zixun.model.post.PostItemBean
import com.selsavex.zixun.model.post.PostListEntity
import com.selsavex.zixun.ui.home.quanzi.adapter.ForumPostListAdapter
import com.selsavex.zixun.ui.post.PostDetailActivity
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

abstract class BaseForumListFragment : BaseMvpFragment3<ForumListPresenter>(), OnLoadMoreListener, ForumListView {

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.back_top_btn)
    lateinit var mBackTopBtn: ImageView

    lateinit var mAdapter: BaseQuickAdapter<PostItemBean, BaseViewHolder>

    var listEntity: PostListEntity? = null

    var pageIndex = 0

    private val mLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    val mList by lazy { mutableListOf<PostItemBean>() }

    var listener: ListStateCallback? = null


    val remoteResultCallback = object : RemoteRequest.ResultCallback2<PostListEntity?, Error> {
        override fun onRemoteResultSuccess(t: PostListEntity?) {
            listEntity = t
            Logger.d("BaseForumListFragment updateUI")
            updateListUi()
        }

        override fun onRemoteResultFail(e: Error?) {
            if (pageIndex > 0) {
                pageIndex--
                mAdapter.loadMoreModule.loadMoreFail()
            } else if (mList.isEmpty()) {
                mAdapter.setEmptyView(R.layout.layout_common_empty_page)
            }
        }
    }

    override fun getParams(): HashMap<String, Any> {
        // Pages are requested ten posts at a time, numbered from the current pageIndex.
        return hashMapOf("page_index" to pageIndex, "page_size" to 10)
    }

    override fun initPresenter() {
        presenter = ForumListPresenter(this)
    }

    override fun initViews() {

        mRecyclerView.apply {
            layoutManager = mLayoutManager
            setHasFixedSize(true)

        }

        mAdapter = createAdapter()

        // Load-more fires when five items remain before the end of the list.
        mAdapter.loadMoreModule.preLoadNumber = 5
        // Whenever the whole data set changes, the empty view switches to the empty-page layout if
        // nothing is loaded, otherwise back to the loading view.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (mList.size < 1) {
                    mAdapter.setEmptyView(R.layout.layout_common_empty_page)
                } else {
                    mAdapter.setEmptyView(JiaLoadingView(context))
                }
            }
        })

        mRecyclerView.adapter = mAdapter
        mAdapter.setEmptyView(JiaLoadingView(context))
        mAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        // Load-more stays off until the first non-empty page arrives, so the loading view is not
        // followed by a spurious page-1 request.
        mAdapter.loadMoreModule.isEnableLoadMore = false

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            val pageName = getPageName()
            // Click tracking is sent only when a subclass overrides getPageName; the default
            // "untracked_page" disables it.
            if ("untracked_page" != pageName) {
                var type = "note"
                // Type 11 takes precedence over itemType 1 when choosing the tracked content type.
                if (item.type == 11) {
                    type = "diary"
                } else if (item.itemType == 1) {
                    type = "video"
                }
                tracker?.let {
                    val objectInfo = ObjectInfo().putObjectId(item.id)
                    objectInfo.putPosition(position.toString())
                    objectInfo.putContentType(type)
                    it.trackEvent("tab_decorate_note_click", pageName, objectInfo)
                }

            }

            if (item != null) {
                //活动模块点击，不做跳转处理
                if (item.displayType != 10) {
                    val id = item.id
                    if (id != null) {
                        openPostDetail(id, item.title)
                    }
                }
                // Only unread diaries (type 11) or unread items of itemType 1 to 4 are marked
                // read; the row description is selected after 1.5 s, offset by the header count
                // because adapter positions include headers.
                val flag = item.itemType in 1..4 && !item.isHasRead
                if ((item.type == 11 && !item.isHasRead) || flag) {
                    item.isHasRead = true
                    // getViewByPosition may return null if the row has scrolled off by then, in
                    // which case nothing is marked.
                    mRecyclerView.postDelayed({ mAdapter.getViewByPosition(position + mAdapter.headerLayoutCount, R.id.row_des)?.isSelected = true }, 1500)
                }
            }
        }

        mAdapter.setOnItemChildClickListener { _, v, position ->
            if (v.id == R.id.tv_comment_count) {
                mAdapter.getItem(position)?.let {
                    val intent = PostDetailActivity.createIntentShowCommentLocate(context, it.id, true, true)
                    intent.putExtra(Intent.EXTRA_TITLE, it.title)
                    startActivity(intent)
                }
            }
        }

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                // The back-to-top button appears once more than five rows are visible or passed,
                // e.g. last visible position 5 gives 6 > 5.
                mBackTopBtn.visibility = if (lastVisibleItemPosition + 1 > 5) View.VISIBLE else View.GONE
                onListScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onLoadMore() {
        // The page index is advanced before loading, so updateListUi sees a non-zero index and
        // appends.
        pageIndex++
        loadData()
    }

    abstract fun loadData()

    open fun refresh() {
        // Resetting to 0 makes the next result replace the list instead of appending.
        pageIndex = 0
        loadData()
    }

    /** The list's refresh and reset are reported to the page holding it. */
    fun attachListener(listener: ListStateCallback) {
        this.listener = listener
    }

    /** A post was published and its editor closed: the list loads again from its first page. */
    fun onCloseEvent(event: Any) {
        refresh()
    }

    @OnClick(R.id.back_top_btn)
    fun scrollToTop() {
        mRecyclerView.scrollToPosition(0)
        EventBus2.getInstance().post(ScrollToTopEvent())
    }

    override fun lazySetData() {
        Logger.d("BaseForumListFragment lateSetData-做懒加载处理，展示的时候才请求接口")
        loadData()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_forum_index_child
    }

    open fun createAdapter(): BaseQuickAdapter<PostItemBean, BaseViewHolder> {
        return ForumPostListAdapter(mList) as BaseQuickAdapter<PostItemBean, BaseViewHolder>
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getListAdapter(): BaseQuickAdapter<PostItemBean, BaseViewHolder> {
        return mAdapter
    }

    fun openPostDetail(id: String, title: String) {
        startActivity(PostDetailActivity.createIntent(context, id))
    }

    override fun onResetView() {
        super.onResetView()
        listener?.onReset()
        mRecyclerView.smoothScrollToPosition(0)
    }

    fun updateListUi() {
        if (listEntity != null && listEntity!!.records != null) {
            if (listEntity!!.records!!.isNotEmpty()) {
                // Page 0 replaces the whole list and turns load-more on; later pages append and
                // finish the pending load-more.
                if (pageIndex == 0) {
                    listener?.onRefreshStart()
                    mList.clear()
                    mList.addAll(listEntity!!.records as List<PostItemBean>)

                    // A hot-activity row is spliced in at index 5 only on the first page and only
                    // when at least five records arrived, so index 5 is always in range (at most
                    // the end of the list). With exactly 5 records the row is appended last.
                    if (listEntity!!.records!!.size >= 5 && listEntity!!.hotActivity != null) {
                        mList.add(5, PostItemBean().apply {
                            // displayType 10 marks the activity row; the item click handler skips
                            // opening a detail page for it.
                            displayType = 10
                            hotActivity = listEntity!!.hotActivity
                        })
                    }

                    mAdapter.notifyDataSetChanged()
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                    mRecyclerView.smoothScrollToPosition(0)
                } else {
                    mAdapter.loadMoreModule.loadMoreComplete()
                    mAdapter.addData(listEntity!!.records!!)
                }
            } else {
                // An empty first page clears the adapter so the empty-page layout can show; an
                // empty later page ends load-more.
                if (pageIndex == 0) {
                    mList.clear()
                    mAdapter.notifyDataSetChanged()
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        } else {
            // A null result or null records also ends load-more, whatever the page index.
            mAdapter.loadMoreModule.loadMoreEnd(false)
        }
    }

    open fun onListScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }

    open fun getPageName(): String {
        return "untracked_page"
    }

    interface ListStateCallback {
        fun onRefreshStart()
        fun onReset()
    }
}
