/*
 * A dialog whose send button trims the typed text. It shows a prompt toast when nothing is left,
 * and otherwise posts the text on EventBus2 and closes.
 */
package com.selsavex.zixun

import android.widget.EditText
import com.quavavo.o2o.R

/**
 * The live room's chat box. A line that is not blank goes to the room as a QuickMessageEvent, the
 * way a quick message does, and the box closes.
 */
class LiveChatInputFragment : BaseDialogFragment5() {

    override fun getContentViewLayoutId() = R.layout.fragment_live_chat_input

    override fun initViews() {
        val input = view!!.findViewById<EditText>(R.id.et_live_chat)
        view!!.findViewById<android.view.View>(R.id.tv_live_chat_send).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isEmpty()) {
                ToastUtils3.show("请输入内容")
            } else {
                EventBus2.getInstance().post(QuickMessageEvent(text))
                // The state-loss variant does not throw when the tap comes after the host saved
                // its state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initData() {
    }
}
