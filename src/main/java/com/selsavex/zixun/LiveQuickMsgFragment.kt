/*
 * Builds one tappable row per string in the quick-message array. A tap posts the text on the app's
 * event bus as a QuickMessageEvent and closes the dialog; sending is left to whoever handles the
 * event.
 */
package com.selsavex.zixun

import android.view.ViewGroup
import android.widget.TextView
import com.quavavo.o2o.R

/** The live room's quick messages: a tapped one is sent to the room's chat. */
class LiveQuickMsgFragment : BaseDialogFragment5() {

    override fun getContentViewLayoutId() = R.layout.fragment_live_quick_msg

    override fun initViews() {
        // Rows are appended in the array's order.
        val list = view!!.findViewById<ViewGroup>(R.id.ll_live_quick_msg)
        resources.getStringArray(R.array.live_quick_messages).forEach { message ->
            val item = layoutInflater.inflate(R.layout.item_live_quick_msg, list, false) as TextView
            item.text = message
            item.setOnClickListener {
                EventBus2.getInstance().post(QuickMessageEvent(message))
                dismissAllowingStateLoss()
            }
            list.addView(item)
        }
    }

    override fun initData() {
    }
}
