package com.selsavex.zixun.ui.mine.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.loadImage
import com.selsavex.zixun.BaseListFragment
import com.selsavex.zixun.BrandListPresenter
import com.selsavex.zixun.CommunityNavigator
import com.selsavex.zixun.MapUtils
import com.selsavex.zixun.PairUtils
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.model.quanzi.QuanziItemBean
import com.selsavex.zixun.ui.community.CommunityDetailActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class MyQuanziListFragment : BaseListFragment<QuanziItemBean>() {

    override fun loadData() {

        val remoteCallback = object : RemoteCallback.Listener<RecordsBaseEntity<QuanziItemBean>?, Error>() {

            // On failure, load-more is turned off after completing, so scrolling will not retry
            // until a success re-enables it on page 0.
            override fun onRemoteResultFail(result: Error?) {
                val refreshLayout = mRefreshLayout
                if (refreshLayout != null && refreshLayout.isRefreshing) {
                    refreshLayout.refreshComplete()
                }
                val adapter = listAdapter
                if (adapter != null) {
                    adapter.loadMoreModule.loadMoreComplete()
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }

            // Load-more and pull-to-refresh are both completed first so neither spinner is left
            // running whatever the result.
            override fun onRemoteResultSuccess(result: RecordsBaseEntity<QuanziItemBean>?) {
                listAdapter.loadMoreModule.loadMoreComplete()
                val refreshLayout = mRefreshLayout
                if (refreshLayout != null && refreshLayout.isRefreshing) {
                    refreshLayout.refreshComplete()
                }
                // A null result counts as total 0; the paging controller is told only when the
                // total actually changes.
                if (result == null || totalCount != result.totalRecords) {
                    totalCount = result?.totalRecords ?: 0
                    msgCountCallback.showUnreadCount(this@MyQuanziListFragment, totalCount)
                }
                // pageIndex advances only after a non-empty page, so a failed or empty request
                // asks for the same page again.
                if (result?.records != null && !result.records.isNullOrEmpty()) {
                    // Page 0 replaces the data and re-enables load-more; later pages append.
                    if (pageIndex == 0) {
                        listAdapter.setNewInstance(result.records)
                        listAdapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        listAdapter.addData(result.records)
                    }
                    pageIndex++
                } else {
                    // An empty first page clears the list so the empty view shows; an empty later
                    // page marks the end of loading.
                    if (pageIndex == 0) {
                        listAdapter.setNewInstance(null)
                    } else
                        listAdapter.loadMoreModule.loadMoreEnd()
                }
            }

        }
        (presenter as BrandListPresenter).fetchList(remoteCallback)
    }

    override fun onItemClick(entity: QuanziItemBean?, position: Int) {
        // The click is tracked before navigation, with id, position and title; a null entity puts
        // null values.
        val objectInfo = ObjectInfo()
                .putObjectId(entity?.id)
        ViewUtils.putPosition(objectInfo, position.toString())
        ViewUtils.putTitle(objectInfo, entity?.title)
        tracker.track("attentCenter_content_click", pageName, objectInfo)

        val intent = Intent(context, CommunityDetailActivity::class.java)
        intent.putExtra("extra_id", entity?.id)
        startActivity(intent)
    }

    override fun getRequestParams(): HashMap<*, *> {
        // Requests ten items per page, with page_index taken from the current pageIndex.
        return MapUtils.create(
                PairUtils.create("page_index", pageIndex),
                PairUtils.create("page_size", 10),
                PairUtils.create("entity_type", 15))
    }

    override fun createAdapter(): BaseQuickAdapter<QuanziItemBean, BaseViewHolder> {
        return object : BaseQuickAdapter<QuanziItemBean, BaseViewHolder>(R.layout.item_my_attention_quanzi), LoadMoreModule {

            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            override fun convert(helper: BaseViewHolder, item: QuanziItemBean) {
                // Images are requested at 40dp square, converted to pixels for the current screen.
                val largeImageSize = ViewUtils.dpToPx(40).toInt()
                helper.loadImage(R.id.row_image,
                        item.imageUrl, largeImageSize, largeImageSize)
                helper.setText(R.id.row_name, item.title)
                // The update count text is blank when there is no new content.
                helper.setText(R.id.row_count,if (item.newArrivalCount>0)"${item.newArrivalCount}条更更新内容" else "")
            }
        }
    }

    /**
     * With no items, an empty page with a link to the forum is shown; otherwise a loading view is
     * set as the empty view.
     */
    override fun updateEmptyView() {
        val adapter = listAdapter
        if (adapter != null) {
            val list = adapter.data
            if (list != null) {
                if (list.size < 1) {
                    var emptyView = LayoutInflater.from(context).inflate(R.layout.layout_my_common_list_empty_page, mRecyclerView, false)
                    emptyView.findViewById<ImageView>(R.id.image_view).setBackgroundResource(R.drawable.img_info_empty)
                    emptyView.findViewById<TextView>(R.id.text_view).text = "暂无关注的圈子"
                    emptyView.findViewById<Button>(R.id.bottom_btn).let {
                        it.text = "去论坛看看"
                        it.setOnClickListener {
                            CommunityNavigator.openForum(context)
                        }
                    }
                    adapter.setEmptyView(emptyView)
                } else {
                    adapter.setEmptyView(JiaLoadingView(context))
                }
            }
        }
    }

    override fun getPageName(): String {
        return  "page_my_attention_quanzi"
    }

    companion object Factory {

        fun newInstance(): MyQuanziListFragment {
            return MyQuanziListFragment()
        }
    }

}
