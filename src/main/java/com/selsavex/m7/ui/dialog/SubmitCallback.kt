package com.selsavex.m7.ui.dialog

import com.m7.imkfsdk.utils.ToastUtils
import com.moor.imkf.listener.SubmitInvestigateListener

class SubmitCallback(
        private val owner: OrderClickListener,
        private val labels: ArrayList<String>
) : SubmitInvestigateListener {

    /**
     * On failure the listener is notified, a toast is shown and the dialog closes. The user must
     * reopen it to retry.
     */
    override fun onFailed() {
        owner.fragment.submitListener?.apply {
            OnSubmitFailed()
        }
        ToastUtils.showShort(owner.fragment.context, "评价提交失败")
        owner.fragment.dismiss()
    }

    override fun onSuccess() {
        // Joins the labels with commas and no trailing comma; for example "满意" and "已解决" become
        // "满意,已解决".
        val sb = StringBuilder()
        if (labels.size > 0) {
            labels.forEachIndexed { i, label ->
                sb.append(label)
                if (i != labels.size - 1) {
                    sb.append(",")
                }
            }
        }
        // If no investigation entry was loaded, name is null and the text contains "null".
        val chat = "用户已评价: " + owner.fragment.name + "; 标签: " + sb.toString()
        owner.fragment.submitListener?.apply {
            OnSubmitSuccess(chat, owner.fragment.satisfyThank)
        }
        owner.fragment.dismiss()
    }
}
