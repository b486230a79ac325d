package com.selsavex.zixun.ui.mine.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BaseListEntity
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ListContract
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.BaseMyPublishPresenter
import com.selsavex.zixun.BaseFragment2 as BaseMvpFragment2
import com.selsavex.zixun.widget.recycler.JiaLoadMoreView
import com.quavavo.o2o.R

@Instrumented
abstract class BaseMyPublishFragment<E, F> : BaseMvpFragment2<BaseMyPublishPresenter>(), ListContract, OnItemClickListener, OnLoadMoreListener, View.OnClickListener, OnItemChildClickListener {
    var pageIndex: Int = 0

    @BindView(R.id.recycler_view) lateinit var mRecyclerView: RecyclerView

    lateinit var mAdapter: BaseQuickAdapter<F, *>

    override fun initData() {
        presenter = BaseMyPublishPresenter(this)
    }

    override fun initViews() {
        // Subclasses return a layout manager from getLayoutManager; null means a vertical linear
        // list.
        mRecyclerView.layoutManager = getLayoutManager()?:LinearLayoutManager(context)
        // Animations are off so setList and addData redraw without change animations.
        mRecyclerView.itemAnimator = null
        mAdapter = createAdapter()
        mRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
        mAdapter.loadMoreModule.loadMoreView = JiaLoadMoreView()
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        mAdapter.setOnItemChildClickListener(this)
        // The loading view shows until the first response replaces it or fills the list.
        mAdapter.setEmptyView(JiaLoadingView(mAdapter.context))
    }

    override fun requireAdapter(): BaseQuickAdapter<F, *> {
        return mAdapter
    }

    override fun getHeaderCount(): Int {
        return 0
    }

    override fun scrollToTop() {
        super.scrollToTop()
        mRecyclerView.scrollToPosition(0)
    }

    open fun createEmptyView(): View? {
        val view = XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.view_info_empty, null)
        val goList = view.findViewById<TextView>(R.id.go_list)
        goList.text = getEmptyMessage()
        goList.setOnClickListener(this)
        return view
    }

    override fun onLoadMore() {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    val resultCallback = object : RemoteRequest.ResultCallback2<E, Error> {
        override fun onRemoteResultSuccess(entity: E) {
            val isListEntity = (entity is BaseListEntity)
            if (isListEntity) {
                setTotalRecords((entity as BaseListEntity).totalRecords)
            }

            val list = extractList(entity)
            if (!list.isNullOrEmpty()) {
                // The first page replaces the whole list, so a refresh that resets pageIndex to 0
                // drops stale rows; later pages append.
                if (pageIndex == 0) {
                    mAdapter.setList(list)
                } else {
                    mAdapter.addData(list)
                }
                mAdapter.loadMoreModule.loadMoreComplete()
                // Paging stops once the adapter holds at least totalRecords rows, e.g. 30 total
                // with 30 loaded; entities that are not list entities rely on an empty page to
                // stop instead.
                if (isListEntity && (entity as BaseListEntity).totalRecords <= mAdapter.data.size) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
                // Incremented only after a non-empty page, so an empty or failed response leaves
                // the same page to be requested again.
                pageIndex++
            } else {
                // On the first page an empty result swaps the loading view for the empty view;
                // createEmptyView returning null falls back to the shared empty layout.
                if (pageIndex == 0) {
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    val emptyView = createEmptyView()
                    if (emptyView == null) {
                        mAdapter.setEmptyView(R.layout.layout_common_empty_page)
                    } else {
                        mAdapter.setEmptyView(emptyView)
                    }
                }
                mAdapter.loadMoreModule.loadMoreEnd()
            }
        }

        override fun onRemoteResultFail(error: Error) {
            // A failure ends paging instead of completing it, so load-more is not retried
            // automatically.
            mAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    val adapter get() = mAdapter

    val listAdapter get() = mAdapter

    val recyclerView get() = mRecyclerView

    val callback get() = resultCallback

    val listCallback get() = resultCallback

    fun resetPage(page: Int) {
        pageIndex = page
    }

    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    open fun getParams(): HashMap<*, *> {
        return HashMap<Any, Any>().apply {
            put("page_index", pageIndex)
            // Ten rows per page; totalRecords is compared against the loaded row count to end
            // paging.
            put("page_size", 10)//查询10条
            put("user_id", DataManage.readUserId())
        }

    }

    /** The list's total, for the host's tab; by default handed to postEvent and onTabSelected. */
    open fun setTotalRecords(totalRecords:Int) {
        postEvent(totalRecords)
        onTabSelected(totalRecords)
    }

    open fun postEvent(pageIndex: Int) {
    }

    /** The host's tab hears the list's count. */
    open fun onTabSelected(position: Int) {
    }

    abstract fun createAdapter(): BaseQuickAdapter<F, *>

    abstract fun getEmptyMessage(): String

    abstract fun extractList(entity: E?): List<F>?

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_my_publish_base
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
