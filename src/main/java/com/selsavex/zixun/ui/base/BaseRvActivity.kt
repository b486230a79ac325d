package com.selsavex.zixun.ui.base

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BasePresenter
import com.quavavo.o2o.R

abstract class BaseRvActivity<T, P : BasePresenter<*, *>> : BaseActivity<P>() {
    val mTitleTv by lazy { findViewById<TextView>(R.id.title_tv) }
    val mRv by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val mAdapter: BaseQuickAdapter<T, BaseViewHolder> by lazy {
        // The adapter also implements LoadMoreModule so load-more paging can attach through
        // addLoadMoreModule.
        object : BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()), LoadMoreModule {
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            override fun convert(helper: BaseViewHolder, item: T) {
                convertItem(helper, item)
            }
        }
    }

    @OnClick(R.id.back_btn)
    fun back() {
        finish()
    }

    override fun initViews() {
        initRecyclerConfig()
        // Only full-data changes trigger the empty-view swap; item range inserts or removals do
        // not.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                refreshEmptyView()
            }
        })
        mRv.adapter = this.mAdapter
        getContext()
        // A loading spinner acts as the empty view until the first data change.
        mAdapter.setEmptyView(JiaLoadingView(this))
        // Runs last so the adapter, observer and empty view are in place before data arrives.
        loadData()
    }

    fun refreshEmptyView() {
        // After a change, an empty list shows the empty-page layout; otherwise the spinner is
        // restored for later clears.
        if (mAdapter.data.size < 1) {
            mAdapter.setEmptyView(R.layout.layout_common_empty_page)
        } else {
            getContext()
            mAdapter.setEmptyView(JiaLoadingView(this))
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_base_rv
    }

    abstract fun initRecyclerConfig()

    abstract fun getItemLayoutId(): Int

    abstract fun convertItem(helper: BaseViewHolder, item: T)

    abstract fun loadData()
}
