/*
 * Fills the shared drafts list of BaseDraftsFragment with diary notes. loadData asks the presenter
 * for a page and pages it into mAdapter, convertItem fills each row, and the two row buttons edit
 * or delete that draft. pageIndex, mAdapter and presenter come from the base class and are shared
 * by both paths.
 */
package com.selsavex.zixun

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.RecordsBaseEntity
import com.selsavex.zixun.model.post.NoteItem
import com.selsavex.zixun.ui.diary.DiaryEditActivity
import com.selsavex.zixun.ui.post.fragment.base.BaseDraftsFragment
import com.quavavo.o2o.R

/**
 * The user's unpublished diary notes: a row opens the note editor on the draft, or deletes it.
 */
class DiaryDraftsFragment : BaseDraftsFragment<NoteItem>() {

    companion object {
        fun newInstance() = DiaryDraftsFragment()
    }

    override fun getPageId() = "page_diary_drafts"

    override fun convertItem(helper: BaseViewHolder, item: NoteItem) {
        // A draft with no title shows its stage instead, and the time falls back to the raw
        // updateTime when no formatted time came.
        helper.setText(R.id.row_title, if (item.title.isNotEmpty()) item.title else item.stage)
        helper.setText(R.id.row_time, if (item.formatUpdateTime.isNotEmpty()) item.formatUpdateTime else item.updateTime)
        helper.setText(R.id.row_btn1, R.string.draft_edit)
        helper.setText(R.id.row_btn2, R.string.comment_delete)
    }

    override fun onRowBtn1Click(position: Int) {
        val draft = mAdapter.data[position]
        // The editor is opened with both the diary id and the draft's own id; 1000 is the request
        // code of its result.
        startActivityForResult(DiaryEditActivity.createIntent(requireContext(), draft.diaryId, draft.id), 1000)
    }

    override fun onRowBtn2Click(position: Int) {
        val draft = mAdapter.data[position]
        presenter.deleteDiaryDraft(draft.id, object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
            override fun onRemoteResultSuccess(result: BaseEntity?) {
                // The row is looked up again by the draft itself, since the list may have shifted
                // while the request ran; a draft already gone is left alone.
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
        presenter.loadDiaryDrafts(object : RemoteRequest.ResultCallback2<RecordsBaseEntity<NoteItem>, Error> {
            override fun onRemoteResultSuccess(result: RecordsBaseEntity<NoteItem>?) {
                // A null answer or null records counts as an empty page.
                val records = result?.records ?: arrayListOf()
                // Page 0 replaces the list, so a reload drops old rows; later pages append.
                if (pageIndex == 0) {
                    mAdapter.setNewData(records)
                } else {
                    mAdapter.addData(records)
                }
                pageIndex++
                val loadMore = mAdapter.loadMoreModule
                loadMore.isEnableLoadMore = true
                // A page shorter than 10 rows is taken as the last: 7 rows end loading more, while
                // 10 rows leave it on.
                if (records.size < 10) loadMore.loadMoreEnd() else loadMore.loadMoreComplete()
            }

            override fun onRemoteResultFail(error: Error?) {
                // A failed first page shows the empty view; a failed later page lets the load-more
                // row offer a retry.
                if (pageIndex == 0) {
                    updateEmptyView()
                } else {
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            }
        })
    }
}
