/*
 * Fills the drafts list page by page from the presenter: the first page replaces the rows and
 * later pages are appended. Each row is bound with a title, a time and two buttons. Editing opens
 * the editor on the draft's id with request code 1000. Deleting asks the presenter and removes the
 * row only after the reply succeeds.
 */
package com.selsavex.zixun

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.post.PostItemBean
import com.selsavex.zixun.model.post.PostListEntity
import com.selsavex.zixun.ui.post.NewWritePosterActivity
import com.selsavex.zixun.ui.post.fragment.base.BaseDraftsFragment
import com.quavavo.o2o.R

/**
 * The user's unpublished posts: a row opens the post editor on the draft, or deletes it.
 */
class PostDraftsFragment : BaseDraftsFragment<PostItemBean>() {

    companion object {
        fun newInstance() = PostDraftsFragment()
    }

    override fun getPageId() = "page_post_drafts"

    override fun convertItem(helper: BaseViewHolder, item: PostItemBean) {
        // Falls back from the title to the first text and then to an empty string, so a draft with
        // neither shows a blank title; the time falls back the same way.
        helper.setText(R.id.row_title, item.title ?: item.firstContentText ?: "")
        helper.setText(R.id.row_time, item.displayTime ?: item.createTime ?: "")
        helper.setText(R.id.row_btn1, R.string.draft_edit)
        helper.setText(R.id.row_btn2, R.string.comment_delete)
    }

    override fun onRowBtn1Click(position: Int) {
        val draft = mAdapter.data[position]
        startActivityForResult(NewWritePosterActivity.createDraftIntent(requireContext(), draft.id), 1000)
    }

    override fun onRowBtn2Click(position: Int) {
        val draft = mAdapter.data[position]
        presenter.deletePostDraft(draft.id, object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
            override fun onRemoteResultSuccess(result: BaseEntity?) {
                // Looked up again when the reply arrives, because rows may have moved or gone
                // while the request ran. A draft already gone is left alone.
                val index = mAdapter.data.indexOf(draft)
                if (index >= 0) {
                    mAdapter.remove(index)
                    updateEmptyView()
                }
            }

            override fun onRemoteResultFail(error: Error?) {
            }
        })
    }

    override fun loadData() {
        presenter.loadPostDrafts(object : RemoteRequest.ResultCallback2<PostListEntity, Error> {
            override fun onRemoteResultSuccess(result: PostListEntity?) {
                // A null reply counts as an empty page, so a first page with no reply clears the
                // list.
                val records = result?.records ?: emptyList<PostItemBean>()
                if (pageIndex == 0) {
                    mAdapter.setNewData(records.toMutableList())
                } else {
                    mAdapter.addData(records)
                }
                // Advanced only on success, so a failed page does not move the index.
                pageIndex++
                val loadMore = mAdapter.loadMoreModule
                loadMore.isEnableLoadMore = true
                // A page with fewer than 10 rows is taken as the last: 7 rows end loading more,
                // while 10 rows leave it open.
                if (records.size < 10) loadMore.loadMoreEnd() else loadMore.loadMoreComplete()
            }

            override fun onRemoteResultFail(error: Error?) {
                if (pageIndex == 0) {
                    updateEmptyView()
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        })
    }
}
