package com.selsavex.zixun.ui.mine.fragment

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.loadImage
import com.selsavex.zixun.CollectBrandPresenter
import com.selsavex.zixun.CollectBrandView
import com.selsavex.zixun.CommunityNavigator
import com.selsavex.zixun.DividerDecoration
import com.selsavex.zixun.LogUtils
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.brand.CollectBrandItemBean
import com.selsavex.zixun.ui.base.BaseRefreshListFragment
import com.selsavex.zixun.ui.mine.CollectEmptyView
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.quavavo.o2o.R

class MyCollectBrandFragment : BaseRefreshListFragment<CollectBrandItemBean, CollectBrandPresenter>(), CollectBrandView {

    var isFirstLoad = true
    override fun initData() {
        presenter = CollectBrandPresenter(this)

        requestData()
    }

    override fun initViews() {
        super.initViews()
        val dividerDecoration = DividerDecoration(resources, R.color.transparent, R.dimen.dp15, 1);
        dividerDecoration.setHasFootView(true)
        mRecyclerView.addItemDecoration(dividerDecoration)
        mRecyclerView.setLayoutManager(LinearLayoutManager(context))

        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // A later resume reloads only when the list is empty; the null-safe default of 1 skips the
        // reload when no adapter or data exists yet, and the first resume is skipped because
        // initData already requested.
        if (!isFirstLoad && (adapter?.getData()?.size ?: 1) < 1) {
            LogUtils.debug("MyCollectBrandFragment","刷新操作， onResume()--> refresh()");
            refresh()
        }
        isFirstLoad = false
    }

    override fun refresh() {
        // Resetting to page zero makes the next success replace the list instead of appending.
        pageIndex = 0
        requestData()
    }

    override fun getParams(): HashMap<String, Any> {
        return hashMapOf(
            "page_index" to pageIndex,
            "page_size" to 20
        )
    }


    fun requestData() {
        (presenter as CollectBrandPresenter).loadList(object :
            RemoteCallback.Listener<RecordsBaseEntity<CollectBrandItemBean>?, Error>() {
            override fun onRemoteResultSuccess(entity: RecordsBaseEntity<CollectBrandItemBean>?) {
                // Load-more is completed up front so every success path, including empty and null
                // results, releases the footer.
                adapter.loadMoreModule.loadMoreComplete()
                mRefreshLayout?.let {
                    if (it.isRefreshing) {
                        it.refreshComplete()
                    }
                }

                entity?.let {
                    val itemList = it.records
                    if (itemList != null && !itemList.isEmpty()) {
                        // Page zero replaces the list and re-enables load-more, which starts off
                        // and a failure turns off; later pages append.
                        if (pageIndex == 0) {
                            adapter.setNewInstance(itemList)
                            adapter.loadMoreModule.isEnableLoadMore = true
                        } else {
                            adapter.addData(itemList)
                        }
                        // The index advances only on a non-empty page, so an empty reply leaves
                        // the same page to be requested again.
                        pageIndex += 1
                    } else {
                        // An empty first page clears the list so the empty view can show; on later
                        // pages it ends paging without the end footer.
                        if (pageIndex == 0) {
                            adapter.setNewData(null)
                        } else {
                            adapter.loadMoreModule.loadMoreEnd(false)
                        }
                    }
                } ?: if (pageIndex == 0) {
                    adapter.setNewData(null)
                } else {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }

            }

            override fun onRemoteResultFail(e: Error?) {
                mRefreshLayout?.let {
                    if (it.isRefreshing) {
                        it.refreshComplete()
                    }
                }
                adapter?.let {
                    it.loadMoreModule.loadMoreComplete()
                    // After a failure load-more stays off until a first page succeeds again.
                    it.loadMoreModule.isEnableLoadMore = false
                }
            }

        })
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<CollectBrandItemBean, BaseViewHolder>
        (R.layout.list_row_my_collect_brand_item_layout, null), LoadMoreModule {
            override fun convert(helper: BaseViewHolder, item: CollectBrandItemBean) {
                helper.loadImage(
                    R.id.row_image,
                    item.imageUrl,
                    ViewUtils.dp(190).toInt(),
                    ViewUtils.dp(95).toInt()
                )
                val titleView = helper.getView<TextView>(R.id.row_title)
                titleView?.let {
                    it.text = item.title
                }
                TextViewUtils.ellipsizeLines(titleView, 2)
                helper.setText(R.id.row_subtitle,item.description)
                // The count row is hidden when there are no articles rather than showing zero.
                if (item.articleCount > 0) {
                    helper.setGone(R.id.row_count, false)
                    helper.setText(R.id.row_count, "${item.articleCount} 篇")
                } else {
                    helper.setGone(R.id.row_count, true)
                }
            }
        }.apply {
            // Load-more starts disabled so it cannot fire before the first page has loaded.
            loadMoreModule.isEnableLoadMore = false
            loadMoreModule.loadMoreView = CommonLoadMoreView()
            loadMoreModule.setOnLoadMoreListener {
                requestData()
            }
            setOnItemClickListener { adapter, view, i ->
                val item = this@MyCollectBrandFragment.adapter.getItem(i)
                CommunityNavigator.navigateTo(
                    this@MyCollectBrandFragment.context, item?.linkUrl
                )
            }
        }

        // Only full data changes trigger onChanged, which refreshes the empty view after
        // setNewInstance or setNewData; appended pages do not.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView()
            }
        })
        mRecyclerView.adapter = adapter

    }
    fun updateEmptyView() {
        adapter?.let {
            // With no data list the empty view is left alone; an empty list gets the collect
            // prompt, otherwise a loading view is set.
            if ((it.data ?: return).size < 1) {
                val emptyView = CollectEmptyView(context)
                emptyView.setType(1)
                adapter.setEmptyView(emptyView)
            } else {
                adapter.setEmptyView(JiaLoadingView(context))
            }
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.layout_public_recyclerview_with_refresh
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageName(): String {
        return "page_my_collection_brand"
    }
}
