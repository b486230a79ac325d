package com.selsavex.zixun.ui.mine.fragment

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.zixun.BaseListFragment
import com.selsavex.zixun.ListPresenter
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.addNickname
import com.selsavex.zixun.addPosition
import com.selsavex.zixun.model.designer.MyAttentionDesignerItemBean
import com.selsavex.zixun.ui.designer.DesignerPageActivity
import com.selsavex.zixun.ui.designer.list.FindDesignerListActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

/**
 * Paged list of designers the user follows; the page index counts up only on non-empty pages, so a
 * failed or empty request repeats the same page.
 */
class MyFollowDesignerFragment : BaseListFragment<MyAttentionDesignerItemBean>()
{
    companion object
    {
        fun createInstance(): MyFollowDesignerFragment
        {
            val fragment = MyFollowDesignerFragment()
            return fragment
        }
    }

    override fun getRequestParams(): HashMap<*, *>
    {
        // Pages are requested ten at a time, starting from the current page index.
        return hashMapOf(
                "page_index" to pageIndex,
                "page_size" to 10
        )
    }

    override fun createAdapter(): BaseQuickAdapter<MyAttentionDesignerItemBean, BaseViewHolder>
    {
        return MyFollowDesignerAdapter(R.layout.item_my_attention_designer)
    }

    override fun loadData()
    {
        (presenter as ListPresenter).requestList(object : RemoteRequest.ResultCallback2<RecordsBaseEntity<MyAttentionDesignerItemBean>, Error>
        {
            // On failure the spinner and the load-more footer are both closed, and load-more is
            // turned off so the list stops asking for further pages.
            override fun onRemoteResultFail(error: Error?)
            {
                mRefreshLayout?.let {
                    if (it.isRefreshing)
                    {
                        it.refreshComplete()
                    }
                }
                mAdapter?.apply {
                    loadMoreModule.loadMoreComplete()
                    loadMoreModule.isEnableLoadMore = false
                }
            }

            override fun onRemoteResultSuccess(result: RecordsBaseEntity<MyAttentionDesignerItemBean>?)
            {
                // The load-more footer is closed before any data changes, whether this was a
                // refresh or a next page.
                mAdapter.loadMoreModule.loadMoreComplete()
                mRefreshLayout?.let {
                    if (it.isRefreshing)
                    {
                        it.refreshComplete()
                    }
                }
                // Report the total only when it changed
                if ((result == null || result.totalRecords!= totalCount))
                {
                    // A null result counts as zero followers, so the count callback is told 0
                    // rather than keeping the old total.
                    result?.let { totalCount = it.totalRecords } ?: run { totalCount = 0 }
                    msgCountCallback.showUnreadCount(this@MyFollowDesignerFragment, totalCount)
                }

                result?.records?.let {
                    if (it.isNotEmpty())
                    {
                        // Page 0 replaces the whole list and turns load-more back on in case an
                        // earlier failure turned it off.
                        if (pageIndex == 0)
                        {
                            mAdapter.setNewInstance(it)
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                        }
                        else
                        {
                            mAdapter.addData(it)
                        }
                        // Advanced only after rows arrive, so the next request asks for the
                        // following page.
                        pageIndex++
                    }
                    else
                    {
                        // An empty first page clears the list so the empty view shows; an empty
                        // later page marks the end of the list.
                        if (pageIndex == 0)
                        {
                            mAdapter.setNewInstance(null)
                        }
                        else
                        {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }?:run {
                    if (pageIndex == 0)
                    {
                        mAdapter.setNewInstance(null)
                    }
                    else
                    {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        })
    }

    override fun updateEmptyView()
    {
        val data = mAdapter?.data ?: return
        // With no rows, the empty page with its find-a-designer button is shown; otherwise a
        // loading view stands in as the empty view.
        if (data.size < 1)
        {
            val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_my_common_list_empty_page, mRecyclerView, false)
            emptyView.findViewById<ImageView>(R.id.image_view).setBackgroundResource(R.drawable.ic_empty_designer)
            emptyView.findViewById<TextView>(R.id.text_view).text = "暂时没有关注设计师~"
            emptyView.findViewById<Button>(R.id.bottom_btn).apply {
                text = "找设计师"
                setOnClickListener {
                    tracker.track("to_designer_page_click", pageName,null)
                    startActivity(FindDesignerListActivity.createIntent(this@MyFollowDesignerFragment.requireContext()))
                }
            }
            mAdapter.setEmptyView(emptyView)
        }
        else
        {
            mAdapter.setEmptyView(JiaLoadingView(context))
        }
    }

    override fun onItemClick(item: MyAttentionDesignerItemBean?, pos: Int)
    {
        // The id goes through toString, so a null item or user id is sent as the text "null".
        tracker.track("attentCenter_content_click", pageName, ObjectInfo().putObjectId(item?.userId.toString())
                .also {
                    addPosition(it, pos.toString())
                    addNickname(it, item?.nickname)
                })
        startActivity(DesignerPageActivity.createIntent(context, item?.userId.toString()))
    }

    override fun getPageName() = "page_my_attention_designer"
}
