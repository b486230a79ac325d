package com.selsavex.m7.ui.chatrow

import android.view.View
import android.widget.TextView
import com.m7.imkfsdk.R
import com.m7.imkfsdk.chat.holder.BaseHolder

/**
 * 机器人消息-文本
 */
class RobotTextMsgHolder(type: Int) : BaseHolder(type) {
    var tvTitle: TextView? = null

    /**
     * Only when isNormalMsg is true is tvTitle looked up; otherwise it stays null and type is 2.
     */
    fun initBaseHolder(convertView: View?, isNormalMsg: Boolean): BaseHolder {
        super.initBaseHolder(convertView)
        if (isNormalMsg) {
            type = 1
            tvTitle = convertView?.findViewById(R.id.tvTitle)
        } else {
            type = 2
        }
        return this
    }
}
