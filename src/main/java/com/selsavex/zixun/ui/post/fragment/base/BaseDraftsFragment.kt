package com.selsavex.zixun.ui.post.fragment.base

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.DraftsPresenter
import com.selsavex.zixun.Trackable
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.quavavo.o2o.R

abstract class BaseDraftsFragment<T> : BaseMvpFragment<DraftsPresenter>(), OnLoadMoreListener, Trackable {

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>
    internal var pageIndex = 0

    override fun getParams(): HashMap<*, *> {
        // Each request asks for 10 rows at the current pageIndex, which subclasses advance.
        return hashMapOf(
                "page_index" to pageIndex,
                "page_size" to 10
        )
    }

    override fun initData() {
        presenter = DraftsPresenter(this)
        // The presenter must exist before loadData runs, since subclasses load through it.
        loadData()
    }

    override fun initViews() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.addItemDecoration(
                ColorDividerDecoration(
                        resources, R.color.color_ecebeb,
                        R.dimen.dp1, R.dimen.dp14,1
                )
        )
        mAdapter = object : BaseQuickAdapter<T, BaseViewHolder>(R.layout.list_row_draft_item_layout), LoadMoreModule {

            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*,*>) = BaseLoadMoreModule(this)

            override fun convert(helper: BaseViewHolder, item: T) {
                convertItem(helper, item)
            }
        }
        mAdapter.addChildClickViewIds(R.id.row_btn1, R.id.row_btn2)
        // Shows a loading view until the first result, so an empty list does not look empty before
        // data arrives.
        mAdapter.setEmptyView(JiaLoadingView(context))
        // Only onChanged is watched, so item inserts or removals alone do not refresh the empty
        // view.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView()
            }
        })
        mRecyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        // Load-more stays off here; subclasses turn it on once a page has loaded.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.loadMoreModule.loadMoreView = CommonLoadMoreView()
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.row_btn1 -> onRowBtn1Click(position)
                    R.id.row_btn2 -> onRowBtn2Click(position)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload from the first page when the started screen reports success
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Resets paging so the list starts again from the first page rather than appending
            // after the old one.
            pageIndex = 0
            loadData()
        }
    }

    override fun getContentViewLayoutId() = R.layout.layout_public_recyclerview

    override fun onLoadMore() {
        loadData()
    }

    fun updateEmptyView() {
        // Runs on every full data change: an empty list shows the empty-page layout instead of the
        // loading spinner.
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(R.layout.layout_common_empty_page)
        } else {
            // With rows present the empty slot falls back to the loading view, so a later reload
            // to empty starts as loading.
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    abstract fun convertItem(helper: BaseViewHolder, item: T)

    abstract fun onRowBtn1Click(position: Int)

    abstract fun onRowBtn2Click(position: Int)

    abstract fun loadData()

}
