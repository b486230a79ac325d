package com.selsavex.zixun.ui.mine.fragment

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.dp
import com.selsavex.zixun.loadImage
import com.selsavex.zixun.setPosition
import com.selsavex.zixun.setTitle
import com.selsavex.zixun.BaseListFragment
import com.selsavex.zixun.BrandListPresenter
import com.selsavex.zixun.CommunityNavigator
import com.selsavex.zixun.RemoteCallback
import com.selsavex.zixun.model.brand.BrandItemBean
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class MyBrandListFragment : BaseListFragment<BrandItemBean>() {
    override fun getRequestParams(): HashMap<*, *>? {
        return hashMapOf(
            "page_index" to pageIndex,
            "page_size" to 20
        )
    }

    override fun createAdapter(): BaseQuickAdapter<BrandItemBean, BaseViewHolder> {
        return object : BaseQuickAdapter<BrandItemBean, BaseViewHolder>(
            R.layout.item_my_attention_brand,
            null
        ),
            LoadMoreModule {
            override fun convert(helper: BaseViewHolder, item: BrandItemBean) {
                helper.loadImage(
                    R.id.row_image,
                    item.imageUrl,
                    dp(96).toInt(),
                    dp(48).toInt()
                )
                helper.setText(R.id.row_title, item.title)
                helper.setText(
                    R.id.row_count,
                    if (item.shopCount > 0) item.shopCount.toString() else "0"
                )
            }
        }
    }

    override fun loadData() {
        (presenter as BrandListPresenter).loadList(object :
            RemoteCallback.Listener<RecordsBaseEntity<BrandItemBean>?, Error>() {
            override fun onRemoteResultSuccess(entity: RecordsBaseEntity<BrandItemBean>?) {
                mRefreshLayout?.let {
                    if (it.isRefreshing) {
                        it.refreshComplete()
                    }
                }
                // Load-more is completed before the data check so the footer never stays spinning
                // on the early return.
                adapter.loadMoreModule.loadMoreComplete()
                // A null entity resets the total to zero; the paging controller is told only when
                // the count actually changes.
                if (entity == null || entity.totalRecords != totalRecords) {
                    totalRecords = entity?.totalRecords ?: 0
                    msgCountCallback.showUnreadCount(this@MyBrandListFragment, totalRecords)
                }
                var items = entity?.records
                if (items != null) {
                    if (!items.isEmpty()) {
                        // Page zero replaces the list and re-enables load-more, which a failed
                        // request turns off; later pages append.
                        if (pageIndex == 0) {
                            adapter.setNewInstance(items)
                            adapter.loadMoreModule.isEnableLoadMore = true
                        } else {
                            adapter.addData(items)
                        }
                        // The page index advances only after a non-empty page, so an empty or
                        // failed page is requested again next time.
                        ++pageIndex
                        return
                    }
                }
                // A null, missing or empty result on the first page clears the list; on a later
                // page it marks the end of paging.
                if (pageIndex == 0) {
                    adapter.setNewInstance(null)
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

    override fun updateEmptyView() {
        adapter?.let {
            // With no data list the empty view is left as it is; an empty list gets the prompt
            // view, otherwise a loading view is set.
            if ((it.data ?: return).size < 1) {

                val emptyView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_my_common_list_empty_page,
                        mRecyclerView,
                        false
                    )

                emptyView.findViewById<ImageView>(R.id.image_view).setBackgroundResource(
                    R.mipmap.icon_empty_company
                )

                emptyView.findViewById<TextView>(R.id.text_view).let {
                    it.text = "暂无关注的建材品牌～"
                }

                emptyView.findViewById<Button>(R.id.bottom_btn).let {
                    it.text = "建材大牌看这里"
                    it.setOnClickListener {
                        CommunityNavigator.navigateTo(
                            context, "https://h5.brand.example/wangpu/ppzq/"
                        )
                    }
                }
                adapter.setEmptyView(emptyView)
            } else {
                adapter.setEmptyView(JiaLoadingView(context))
            }
        }


    }

    companion object Factory {
        fun newInstance(): MyBrandListFragment {
            return MyBrandListFragment()
        }
    }

    override fun onItemClick(item: BrandItemBean?, position: Int) {
        tracker.track(
            "attentCenter_content_click",
            pageName,
            ObjectInfo()
                .putObjectId(item?.brandId)
                .apply {
                    setPosition(position.toString())
                    setTitle(item?.title)
                }
        )
        CommunityNavigator.navigateTo(
            context, item?.getLinkUrl()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageName(): String {
        return "page_my_attention_brand"
    }

}
