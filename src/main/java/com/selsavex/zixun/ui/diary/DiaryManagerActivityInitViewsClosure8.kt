package com.selsavex.zixun.ui.diary

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.selsavex.zixun.CommonDialog
import com.selsavex.zixun.model.post.NoteItem
import com.quavavo.o2o.R

/**
 * Handles taps on child views of a diary note row; the dialogs ask before any change to the note
 * list.
 */
class DiaryManagerActivityInitViewsClosure8(private val activity: DiaryManagerActivity) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position can point at no item, so a null lookup ends the tap without any action.
        val item = activity.adapter.getItem(position) as NoteItem? ?: return
        when (view.id) {
            R.id.tv_edit -> activity.presenter.editNote(item)
            R.id.warrn_tips -> {
                CommonDialog(activity).apply {
                    this.closeBtn.visibility = View.GONE
                    this.setTitle("")
                    this.setMessage(item.refuseReason)
                    this.setPositiveButton("知道了", null)
                }.show()
            }
            R.id.tv_delete -> {
                CommonDialog(activity).apply {
                    this.closeBtn.visibility = View.GONE
                    // The delete confirmation uses a red title and a grey message to set it apart
                    // from the plain refusal-reason dialog.
                    this.titleView().setTextColor(0xFFEE2D1B.toInt())
                    this.messageView().setTextColor(0xFF848494.toInt())
                    this.setTitle("")
                    this.setMessage("是否删除“${item.stage}”阶段日记")
                    this.setNegativeButton("取消", null)
                    this.setPositiveButton("确认", View.OnClickListener {
                        activity.presenter.deleteNote(item) {
                            // Removes the row only from inside the presenter's delete callback, so
                            // the list changes after deleteNote reports back.
                            activity.adapter.remove(position)
                        }
                    })
                }.show()
            }
        }
    }
}
